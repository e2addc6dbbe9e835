/*
 * Shows the image URLs from the "url" argument full screen over a dimmed background, opening at
 * index "pos". Each pager page is inflated on demand, and Glide loads the image into a zoomable
 * view. A loading label shows until the image is ready and changes to a failure message if loading
 * fails. A tap dismisses the fragment and a long press passes the url to the callback's save. The
 * courseware button shows only when the "isTeacherOrAssistant" argument is set; it calls
 * toCourseware and is locked for two seconds after each click. destroyItem undoes each page's
 * timer, Glide request and view, and onDestroy drops the callback.
 */
package com.baijiayun.livebase.widgets.dialog.preview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.baijiayun.livebase.R;
import com.baijiayun.livebase.base.BaseDialogFragment;
import com.baijiayun.livebase.utils.AliCloudImageUtil;
import com.baijiayun.livebase.widgets.view.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class ChatPictureViewFragment extends BaseDialogFragment {
    /**
     * May be null; each use below checks it first.
     */
    private Callback callback;

    public interface Callback {
        void save(@NonNull String url);

        void toCourseware(String url);
    }

    /**
     * A no-op implementation, so callers can extend it and override only the method they need.
     */
    public static class SimpleChatPicCallback implements Callback {
        public void save(@NonNull String url) {
        }

        public void toCourseware(String url) {
        }
    }

    /**
     * Used as the page key: instantiateItem returns it, isViewFromObject matches it by rootView,
     * and destroyItem releases its three fields.
     */
    public static class ViewHolder {
        PhotoView photoView;
        View rootView;
        Disposable disposableOfClicked;
    }

    public class ChatPicturePagerAdapter extends PagerAdapter {

        /**
         * May be null, in which case getCount reports no pages.
         */
        List<String> data;

        public ChatPicturePagerAdapter(List<String> data) {
            this.data = data;
        }

        private void dismissFragment() {
            ChatPictureViewFragment.this.dismissAllowingStateLoss();
        }

        @Override
        public int getCount() {
            if (data == null) {
                return 0;
            } else {
                return data.size();
            }
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == ((ViewHolder) o).rootView;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Context context = container.getContext();
            View root = LayoutInflater.from(context).inflate(R.layout.item_chat_image_preview, container, false);
            PhotoView photoView = root.findViewById(R.id.lp_dialog_big_picture_img);
            TextView tvLoading = root.findViewById(R.id.lp_dialog_big_picture_loading_label);
            ImageView coursewareButton = root.findViewById(R.id.picture_to_courseware_btn);
            // Without arguments, the button keeps the visibility set in the layout.
            if (getArguments() != null) {
                coursewareButton.setVisibility(getArguments().getBoolean("isTeacherOrAssistant") ? View.VISIBLE : View.GONE);
            }
            String url = data.get(position);
            // The suffix check is case-sensitive. Other URLs are loaded as plain drawables through
            // a URL that getScaledUrl builds from the screen's pixel size.
            if (url.endsWith(".gif")) {
                Glide.with(ChatPictureViewFragment.this)
                        .asGif()
                        .load(url)
                        .listener(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                // getString needs the fragment to be attached, so the failure text
                                // is set only while an activity is present.
                                if (getActivity() != null) {
                                    tvLoading.setText(getString(R.string.live_image_loading_fail));
                                }
                                // Returning false lets Glide carry on with its normal handling of
                                // the target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                tvLoading.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(photoView);
            } else {
                Glide.with(ChatPictureViewFragment.this)
                        .load(
                                AliCloudImageUtil.getScaledUrl(url, "m_mfit",
                                        DisplayUtils.getScreenWidthPixels(context),
                                        DisplayUtils.getScreenHeightPixels(context)))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                if (getActivity() != null) {
                                    tvLoading.setText(getString(R.string.live_image_loading_fail));
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                tvLoading.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(photoView);
            }
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.photoView = photoView;
            viewHolder.rootView = root;

            // Returning true consumes the long press, so it does not also count as a tap.
            photoView.setOnLongClickListener(v -> {
                if (callback != null) {
                    callback.save(url);
                }
                return true;
            });
            setDismissListener(photoView);

            coursewareButton.setOnClickListener(v -> {
                // Ignores clicks until an image has loaded, whether it is still loading or has
                // failed.
                if (photoView.getDrawable() == null) {
                    return;
                }
                // The button is disabled for two seconds, which blocks repeat clicks; the timer
                // re-enables it on the main thread.
                coursewareButton.setEnabled(false);
                if (callback != null) {
                    callback.toCourseware(url);
                }
                viewHolder.disposableOfClicked = Observable.timer(2, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> coursewareButton.setEnabled(true));

            });

            container.addView(root);
            return viewHolder;
        }

        private void setDismissListener(PhotoView photoView) {
            // A single tap on the image closes the whole viewer. Allowing state loss lets it close
            // even after the host has saved its state.
            photoView.setOnViewTapListener((view, x, y) -> dismissFragment());
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            ViewHolder viewHolder = (ViewHolder) object;
            // Disposing the timer keeps it from re-enabling a button on a page that is already
            // gone.
            RxUtils.dispose(viewHolder.disposableOfClicked);

            // Clearing the Glide request stops a late load from landing in a view that has been
            // removed.
            Glide.with(container).clear(viewHolder.photoView);

            container.removeView(viewHolder.rootView);
        }

    }

    /**
     * Without "pos" the viewer opens at index 0. Without "isTeacherOrAssistant" the flag reads
     * false, so the courseware button is hidden.
     */
    public static ChatPictureViewFragment newInstance(ArrayList<String> url) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("url", url);
        ChatPictureViewFragment fragment = new ChatPictureViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ChatPictureViewFragment newInstance(ArrayList<String> url, int pos, boolean isTeacherOrAssistant) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("url", url);
        bundle.putInt("pos", pos);
        bundle.putBoolean("isTeacherOrAssistant", isTeacherOrAssistant);
        ChatPictureViewFragment fragment = new ChatPictureViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_chat_image_preview;
    }

    @Override
    public int getContentBackgroundColor() {
        return contextReference.getColor(R.color.base_transparent);
    }

    @Override
    public void setWindowParams(WindowManager.LayoutParams layoutParams) {
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Darkens whatever is behind the full-screen window so the image stands out.
        layoutParams.dimAmount = 0.85f;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.windowAnimations = R.style.BJYViewBigPicAnim;
    }

    @Override
    public void init(Bundle savedInstanceState, android.os.Bundle rootViewStateBundle) {
        hideTitleBar();
        PreviewViewpager viewpager = $.id(R.id.chat_preview_viewpager).view();
        ChatPicturePagerAdapter adapter = null;
        // With no arguments the pager gets a null adapter and no pages.
        if (getArguments() != null) {
            adapter = new ChatPicturePagerAdapter(getArguments().getStringArrayList("url"));
        }
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(getArguments().getInt("pos"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the callback releases the caller's object once the fragment is destroyed.
        callback = null;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
