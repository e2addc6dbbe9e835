package com.baijiayun.videoplayer.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.baijiayun.download.DownloadModel;
import com.baijiayun.videoplayer.event.BundlePool;
import com.baijiayun.videoplayer.ui.component.BaseComponent;
import com.baijiayun.videoplayer.ui.databinding.BjyPbActivityVideoPlayBinding;

/**
 * Plays one video: online by "videoId" and "token", or a finished download ("isOffline" with its
 * "videoDownloadModel").
 */
public class VideoPlayActivity extends BaseActivity {
    private BjyPbActivityVideoPlayBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BjyPbActivityVideoPlayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.layoutWifi.getRoot().setVisibility(View.GONE);
        binding.webView.setVisibility(View.GONE);
        initVideoView(binding.bjyvideoview);
        boolean landscape = Boolean.TRUE.equals(videoPlayerConfig.isLandscape);
        binding.bjyvideoview.sendCustomEvent(BaseComponent.EVENT_TOGGLE_SCREEN, BundlePool.obtain(landscape));
        binding.bjyvideoview.setComponentEventListener((eventCode, bundle) -> {
            if (eventCode == BaseComponent.EVENT_TOGGLE_SCREEN && videoPlayerConfig.enableToggleScreen) {
                setRequestedOrientation(bundle.getBoolean(BundlePool.BOOL_DATA)
                        ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        if (getIntent().getBooleanExtra("isOffline", false)) {
            bjyVideoPlayer.setupLocalVideoWithDownloadModel(
                    (DownloadModel) getIntent().getSerializableExtra("videoDownloadModel"));
        } else {
            binding.bjyvideoview.setupOnlineVideoWithId(getIntent().getLongExtra("videoId", 0),
                    getIntent().getStringExtra("token"));
        }
    }
}
