/*
 * Builds a shared frame around a subclass's layout, hands control to the subclass's init, and
 * starts an optional presenter. The order of the lifecycle matters. onAttach stores the context
 * that the window sizing and the background colour read. onCreateView inflates the frame, adds the
 * content, wires the two title buttons and calls init. onStart applies the window parameters. The
 * chained setters write to baseBinding, so they work only once onCreateView has run, for example
 * from inside init.
 */
package com.baijiayun.livebase.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.baijiayun.bjyutils.query.QueryPlus;
import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.bjyutils.toast.ToastCompat;
import com.baijiayun.livebase.R;
import com.baijiayun.livebase.databinding.UibaseDialogBaseBinding;
import com.baijiayun.livebase.utils.ThemeDataUtil;

/**
 * Dialog fragment laid out as uibase_dialog_base: a title bar (title, an edit button, a close
 * button) over a content frame holding getLayoutId()'s view. init runs once the views exist; the
 * window is sized by setWindowParams when the dialog starts.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * A query helper over the dialog's root view, created in onCreateView and cleared in
     * onDestroy.
     */
    protected QueryPlus $;
    protected View contentView;
    protected FrameLayout baseContent;
    /**
     * Set in onAttach, so getContentBackgroundColor and setWindowParams need the fragment to be
     * attached.
     */
    protected Context contextReference;
    private UibaseDialogBaseBinding baseBinding;
    /**
     * Subscribed at the end of onCreateView only if it is set by then, for example from init; a
     * presenter set later is never subscribed.
     */
    private BasePresenter basePresenter;
    private View.OnClickListener editClickListener;

    public abstract int getLayoutId();

    public abstract void init(Bundle savedInstanceState, Bundle arguments);

    /** Close button: dismisses. */
    static void onPrimaryClick(BaseDialogFragment fragment, View view) {
        // dismissAllowingStateLoss still closes the dialog after the host has saved its state,
        // where a plain dismiss would throw.
        fragment.dismissAllowingStateLoss();
    }

    /** Edit button: runs the listener given to editClick, if any. */
    static void onSecondaryClick(BaseDialogFragment fragment, View view) {
        // Without a listener from editClick, tapping the edit button does nothing.
        if (fragment.editClickListener != null) {
            fragment.editClickListener.onClick(view);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        contextReference = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before onCreateDialog builds the dialog, which is why it is in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.BJYBaseUIDialogFragmentStyle);
        // Set here so that a subclass may still change it after super.onCreate.
        setCancelable(isCanceled());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Read once, when the dialog is built; a subclass changes it by overriding
        // isCanceledOnTouchOutside.
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseBinding = UibaseDialogBaseBinding.inflate(inflater, container, false);
        baseContent = baseBinding.dialogBaseContent;
        // Inflated without a parent, so the layout's own root layout params are dropped and the
        // frame gives it its default match-parent params.
        contentView = View.inflate(baseContent.getContext(), getLayoutId(), null);
        baseContent.addView(contentView);
        baseBinding.dialogClose.setOnClickListener(new DialogClickListener(this, 0));
        baseBinding.dialogBaseEdit.setOnClickListener(new DialogClickListener(this, 1));
        // Applied only after baseBinding exists; a subclass can override getContentBackgroundColor
        // or call contentBackgroundColor again from init.
        contentBackgroundColor(getContentBackgroundColor());
        $ = QueryPlus.with(baseBinding.getRoot());
        // Runs after the content view and $ exist, so init may look up views and call the chained
        // setters.
        init(savedInstanceState, getArguments());
        if (basePresenter != null) {
            basePresenter.subscribe();
        }
        return baseBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is shown as a plain view rather than as a dialog,
        // and then the window is left alone.
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Edits the current attributes in place and writes them back, so any field
            // setWindowParams does not touch keeps its value.
            setWindowParams(params);
            window.setAttributes(params);
        }
    }

    /**
     * Dims behind; in portrait full width and half the longer screen side high, in landscape half
     * the longer side wide and full height, anchored bottom-end.
     */
    public void setWindowParams(WindowManager.LayoutParams windowParams) {
        windowParams.dimAmount = 0.5f;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // Using the longer side gives the same panel size in both orientations: on a 1080×2340
        // screen maxSize is 2340, so portrait is full width by 1170 high and landscape is 1170
        // wide by full height.
        int maxSize = Math.max(DisplayUtils.getScreenWidthPixels(contextReference),
                DisplayUtils.getScreenHeightPixels(contextReference));
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowParams.height = maxSize / 2;
        } else {
            windowParams.width = maxSize / 2;
            windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        windowParams.gravity = Gravity.BOTTOM | Gravity.END;
        if (hasWindowAnim()) {
            windowParams.windowAnimations = R.style.LiveBaseDialogAnim;
        }
    }

    /**
     * A subclass returns false here to keep the default window animations.
     */
    public boolean hasWindowAnim() {
        return true;
    }

    /** Whether the back key cancels the dialog. */
    public boolean isCanceled() {
        return true;
    }

    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    public int getContentBackgroundColor() {
        return ThemeDataUtil.getColorFromThemeConfigByAttrId(contextReference, R.attr.base_theme_window_bg_color);
    }

    public BaseDialogFragment contentBackgroundColor(int color) {
        baseBinding.getRoot().setBackgroundColor(color);
        return this;
    }

    public BaseDialogFragment hideTitleBar() {
        baseBinding.dialogBaseTitleContainer.setVisibility(View.GONE);
        return this;
    }

    /** Shows the title bar's close cross. */
    public BaseDialogFragment showCross() {
        baseBinding.dialogClose.setVisibility(View.VISIBLE);
        return this;
    }

    public BaseDialogFragment title(String title) {
        baseBinding.dialogBaseTitle.setText(title);
        return this;
    }

    public BaseDialogFragment setTitleTextColor(int color) {
        baseBinding.dialogBaseTitle.setTextColor(color);
        return this;
    }

    public BaseDialogFragment setTitleBackground(Drawable background) {
        baseBinding.dialogBaseTitleContainer.setBackground(background);
        return this;
    }

    /** Shows or hides the edit button of the title bar. */
    public BaseDialogFragment editable(boolean editable) {
        baseBinding.dialogBaseEdit.setVisibility(editable ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseDialogFragment editText(String text) {
        baseBinding.dialogBaseEdit.setText(text);
        return this;
    }

    public BaseDialogFragment editClick(View.OnClickListener listener) {
        editClickListener = listener;
        return this;
    }

    /** True before the views are built and after the fragment is destroyed. */
    public boolean isQueryPlusNull() {
        return $ == null;
    }

    public void setBasePresenter(BasePresenter basePresenter) {
        this.basePresenter = basePresenter;
    }

    public void showToast(String msg) {
        Activity activity = getActivity();
        // Skips the toast once the activity is gone or destroyed.
        if (activity != null && !activity.isDestroyed()) {
            ToastCompat.showToastCenter(getContext(), msg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is unsubscribed before it is destroyed, then dropped so it can't be used
        // again.
        if (basePresenter != null) {
            basePresenter.unSubscribe();
            basePresenter.destroy();
            basePresenter = null;
        }
        // Clearing $ lets late callbacks check isQueryPlusNull before they touch views that are
        // gone.
        $ = null;
    }
}
