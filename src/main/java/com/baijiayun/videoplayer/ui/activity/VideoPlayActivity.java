/*
 * Builds the single-video playback screen. onCreate inflates the layout, sets up the player view,
 * wires the view model, adds the comment panel when there is a login token, then starts either a
 * downloaded or an online video. Each LiveData stream of the view model is observed by a
 * VideoPlayActivityObserver that holds this activity and its own index. The static handlers below
 * take the activity as an argument; they show the sign-in and visitor dialogs, play album videos,
 * toast album errors and set the title. The view model is subscribed to the player only once, on
 * the first STATE_PREPARED.
 */
package com.baijiayun.videoplayer.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.baijiayun.download.DownloadModel;
import com.baijiayun.livebase.widgets.dialog.CustomUserDialog;
import com.baijiayun.videoplayer.bean.AlbumInfoModel;
import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.event.BundlePool;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.bean.SignModel;
import com.baijiayun.videoplayer.ui.bean.VisitorModel;
import com.baijiayun.videoplayer.ui.component.BaseComponent;
import com.baijiayun.videoplayer.ui.databinding.BjyPbActivityVideoPlayBinding;
import com.baijiayun.videoplayer.ui.listener.CallbackManager;
import com.baijiayun.videoplayer.ui.videoplayer.CommentFragment;
import com.baijiayun.videoplayer.ui.videoplayer.CommentPresenter;
import com.baijiayun.videoplayer.ui.viewmodel.VideoPlayViewModel;
import com.baijiayun.videoplayer.ui.widget.SignDialogFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Plays one video: online by "videoId" and "token", or a finished download ("isOffline" with its
 * "videoDownloadModel"). The config's sign-ins and visitor gate stop the video at their seconds
 * (VideoPlayViewModel) and show their dialogs.
 */
public class VideoPlayActivity extends BaseActivity {
    private BjyPbActivityVideoPlayBinding binding;
    private VideoPlayViewModel viewModel;
    /**
     * Made for the first sign-in model and kept, so every later sign-in reuses the same fragment.
     */
    private SignDialogFragment signDialogFragment;
    /**
     * Made for the first visitor model and reused; its arguments and click listeners are set again
     * on each show.
     */
    private CustomUserDialog customUserDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BjyPbActivityVideoPlayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The layout's Wi-Fi notice and web view are hidden on this screen.
        binding.layoutWifi.getRoot().setVisibility(View.GONE);
        binding.webView.setVisibility(View.GONE);
        initVideoView(binding.bjyvideoview);
        // A null isLandscape counts as portrait, since only Boolean.TRUE gives true.
        boolean landscape = Boolean.TRUE.equals(videoPlayerConfig.isLandscape);
        // Tells the view's components the starting orientation; BaseComponent.onCustomEvent stores
        // it in isLandscape.
        binding.bjyvideoview.sendCustomEvent(BaseComponent.EVENT_TOGGLE_SCREEN, BundlePool.obtain(landscape));
        binding.bjyvideoview.setComponentEventListener((eventCode, bundle) -> {
            // A component's request to toggle the screen only turns the activity when the config
            // allows it; with enableToggleScreen false the request is dropped. The bundle's
            // boolean picks landscape when true and portrait when false.
            if (eventCode == BaseComponent.EVENT_TOGGLE_SCREEN && videoPlayerConfig.enableToggleScreen) {
                setRequestedOrientation(bundle.getBoolean(BundlePool.BOOL_DATA)
                        ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        // The view model and its player listener are set up before a video is set up below, so the
        // player's first STATE_PREPARED can reach the listener.
        initViewModel();
        String loginToken = getIntent().getStringExtra("loginToken");
        // Without a login token no comment panel is shown, and the video keeps its layout height.
        if (loginToken != null) {
            showComments(loginToken);
        }
        // An offline launch plays the serialized download model; otherwise the online video is set
        // up by id and token, with id 0 when the extra is absent.
        if (getIntent().getBooleanExtra("isOffline", false)) {
            bjyVideoPlayer.setupLocalVideoWithDownloadModel(
                    (DownloadModel) getIntent().getSerializableExtra("videoDownloadModel"));
        } else {
            binding.bjyvideoview.setupOnlineVideoWithId(getIntent().getLongExtra("videoId", 0),
                    getIntent().getStringExtra("token"));
        }
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(VideoPlayViewModel.class);
        // A null visitor gate becomes a default VisitorModel whose seconds is Integer.MAX_VALUE,
        // so it never fires. Null sign-ins become an empty list, so the view model never receives
        // null.
        viewModel.setVisitorModel(videoPlayerConfig.visitorModel != null ? videoPlayerConfig.visitorModel : new VisitorModel());
        viewModel.setSignModelList(videoPlayerConfig.signModelList != null ? videoPlayerConfig.signModelList : new ArrayList<>());
        // Each stream gets its own observer, holding this activity and an index from 0 to 5.
        viewModel.getShowSignDialog().observe(this, new VideoPlayActivityObserver(this, 0));
        viewModel.getShowVisitorDialog().observe(this, new VideoPlayActivityObserver(this, 1));
        viewModel.getAlbumReady().observe(this, new VideoPlayActivityObserver(this, 2));
        viewModel.getAlbumUpdate().observe(this, new VideoPlayActivityObserver(this, 3));
        viewModel.getAlbumError().observe(this, new VideoPlayActivityObserver(this, 4));
        viewModel.getVideoItemLiveData().observe(this, new VideoPlayActivityObserver(this, 5));
        bjyVideoPlayer.addOnPlayerStatusChangeListener(status -> {
            // The subscribed flag limits subscribe to the first prepare; later prepares, such as
            // after an album video is set up, do not subscribe again.
            if (status == PlayerStatus.STATE_PREPARED && !subscribed) {
                subscribed = true;
                viewModel.subscribe(this, bjyVideoPlayer, false);
            }
        });
    }

    private boolean subscribed;

    /** A logged-in viewer ("loginToken") sees the video's comments below it and may write, like and delete. */
    private void showComments(String loginToken) {
        // Sizes the player to 16:9 of the screen width, leaving room for the comments below; a
        // 1080-pixel width gives 1080 * 9 / 16 = 607 pixels after integer division.
        binding.bjyvideoview.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels * 9 / 16;
        findViewById(R.id.comment_container).setVisibility(View.VISIBLE);
        CommentFragment fragment = CommentFragment.Companion.newInstance();
        // The presenter gets the video id as text ("0" when the extra is absent), the login token,
        // and the avatar extra, which may be null.
        fragment.setPresenter(new CommentPresenter(fragment, String.valueOf(getIntent().getLongExtra("videoId", 0)),
                loginToken, getIntent().getStringExtra("avatar")));
        // commitNow adds the fragment at once rather than on a later pass of the main thread.
        getSupportFragmentManager().beginTransaction().replace(R.id.comment_container, fragment).commitNow();
    }

    static void onSignModelChanged(VideoPlayActivity activity, SignModel model) {
        // A null model means no sign-in is due, so nothing shows.
        if (model == null) {
            return;
        }
        if (activity.signDialogFragment == null) {
            activity.signDialogFragment = new SignDialogFragment();
        }
        // Skips show while the fragment is already added, so a repeated sign-in event does not
        // show it a second time.
        if (!activity.signDialogFragment.isAdded()) {
            activity.signDialogFragment.show(activity.getSupportFragmentManager(), "SignDialogFragment");
        }
    }

    static void onVisitorModelChanged(VideoPlayActivity activity, VisitorModel model) {
        if (model == null) {
            return;
        }
        if (activity.customUserDialog == null) {
            activity.customUserDialog = new CustomUserDialog();
        }
        CustomUserDialog dialog = activity.customUserDialog;
        // The dialog's texts come from the config's visitorModel; the model passed in only decides
        // whether the dialog shows.
        dialog.setArguments(BundlePool.obtain("CustomUserDialog", activity.videoPlayerConfig.visitorModel));
        // Both buttons hand the fragment manager and the player to the visitor listener from
        // CallbackManager, which decides what happens next.
        dialog.setOnNegativeClickListener(v -> CallbackManager.getInstance().getVisitorListener()
                .onNavigateClick(activity.getSupportFragmentManager(), activity.bjyVideoPlayer));
        dialog.setOnPositiveClickListener(v -> CallbackManager.getInstance().getVisitorListener()
                .onPositiveClick(activity.getSupportFragmentManager(), activity.bjyVideoPlayer));
        dialog.show(activity.getSupportFragmentManager(), "CustomUserDialog");
    }

    /** The album is there: its default video plays. */
    static void onFirstUnitEvent(VideoPlayActivity activity, Unit unit) {
        // Plays the view model's default index; playAlbumVideo wraps it to the album size.
        activity.playAlbumVideo(activity.viewModel.getDefaultAlbumIndex());
    }

    /** Another video of the album was chosen and its play information is there. */
    static void onSecondUnitEvent(VideoPlayActivity activity, Unit unit) {
        activity.playAlbumVideo(activity.albumIndex);
    }

    static void onThirdUnitEvent(VideoPlayActivity activity, Unit unit) {
        // When the album fails to load, only a short toast shows and playback is left as it is.
        Toast.makeText(activity, R.string.bjy_pb_album_error, Toast.LENGTH_SHORT).show();
    }

    static void onVideoItemChanged(VideoPlayActivity activity, VideoItem item) {
        // Shows the current video item's title as the activity title.
        activity.setTitle(item.title);
    }

    /**
     * Index into the view model's album list of the video last set up; onSecondUnitEvent plays it
     * again.
     */
    private int albumIndex;

    private void playAlbumVideo(int index) {
        List<AlbumInfoModel> albums = viewModel.getAlbumInfoModelList();
        // Wraps the index around the list size: index 4 in a 3-video album plays item 1. The list
        // must not be empty, because taking the modulo by zero throws.
        albumIndex = index % albums.size();
        AlbumInfoModel model = albums.get(albumIndex);
        // Album videos are always set up online, using the album entry's videoUnique and
        // playerToken.
        binding.bjyvideoview.setupOnlineVideoWithId(model.videoUnique, model.playerToken);
    }
}
