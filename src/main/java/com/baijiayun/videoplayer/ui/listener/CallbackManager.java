/*
 * Holds one shared set of callbacks: share clicks, visitor actions, player status and progress,
 * album clicks, room dismissal, video-list data and refresh, plus two raw Consumers. Code
 * registers each through its setter and other code reads it back through its getter; each slot
 * keeps only the latest value, so a second registration replaces the first. Getters return null
 * until a setter runs, and again after clearListener for the slots it resets, so callers must
 * null-check before invoking. The only instance comes from getInstance, since the constructor is
 * private.
 */
package com.baijiayun.videoplayer.ui.listener;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

import com.baijiayun.livebase.context.LPError;
import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.ui.bean.VideoInfoModel;

import java.util.List;

/**
 * 统一管理各类回调接口
 */
public class CallbackManager {

    /**
     * Raw Consumer, so the accepted type is unchecked; it is written by setSignListener and read
     * by getSignModelConsumer despite the differing names.
     */
    private Consumer signModelConsumer;
    private ShareListener shareListener;
    private VisitorListener visitorListener;
    /**
     * Written by setDragListener; raw like signModelConsumer.
     */
    private Consumer dragConsumer;
    private OuterPlayerListener outerPlayerListener;
    private ExternalAlbumListener externalAlbumListener;
    private OnRoomDismissedListener onRoomDismissedListener;
    private OnVideoListCallback onVideoListCallback;
    private OnVideoListRefreshListener onVideoListRefreshListener;

    /**
     * Holder idiom: INSTANCE is created when this nested class is first initialized, which happens
     * on the first getInstance call, and JVM class initialization runs that creation once even
     * with concurrent callers.
     */
    public static class CallbackManagerHolder {
        private static final CallbackManager INSTANCE = new CallbackManager();

        private CallbackManagerHolder() {
        }
    }

    /**
     * Returns the same object on every call, so a listener set through it is seen by every later
     * getter call in the process.
     */
    public static CallbackManager getInstance() {
        return CallbackManagerHolder.INSTANCE;
    }

    /**
     * Resets seven of the nine slots; onVideoListCallback and onVideoListRefreshListener keep
     * their values and are still returned by their getters after this call.
     */
    public void clearListener() {
        signModelConsumer = null;
        shareListener = null;
        visitorListener = null;
        dragConsumer = null;
        outerPlayerListener = null;
        externalAlbumListener = null;
        onRoomDismissedListener = null;
    }

    public Consumer getDragConsumer() {
        return dragConsumer;
    }

    public ExternalAlbumListener getExternalAlbumListener() {
        return externalAlbumListener;
    }

    public OnRoomDismissedListener getOnRoomDismissedListener() {
        return onRoomDismissedListener;
    }

    public OnVideoListCallback getOnVideoListCallback() {
        return onVideoListCallback;
    }

    public OnVideoListRefreshListener getOnVideoListRefreshListener() {
        return onVideoListRefreshListener;
    }

    public OuterPlayerListener getOuterPlayerListener() {
        return outerPlayerListener;
    }

    public ShareListener getShareListener() {
        return shareListener;
    }

    public Consumer getSignModelConsumer() {
        return signModelConsumer;
    }

    public VisitorListener getVisitorListener() {
        return visitorListener;
    }

    public void setDragListener(Consumer dragConsumer) {
        this.dragConsumer = dragConsumer;
    }

    public void setExternalAlbumListener(ExternalAlbumListener externalAlbumListener) {
        this.externalAlbumListener = externalAlbumListener;
    }

    public void setOnRoomDismissedListener(OnRoomDismissedListener onRoomDismissedListener) {
        this.onRoomDismissedListener = onRoomDismissedListener;
    }

    public void setOnVideoListCallback(OnVideoListCallback onVideoListCallback) {
        this.onVideoListCallback = onVideoListCallback;
    }

    public void setOnVideoListRefreshListener(OnVideoListRefreshListener onVideoListRefreshListener) {
        this.onVideoListRefreshListener = onVideoListRefreshListener;
    }

    public void setOuterPlayerListener(OuterPlayerListener outerPlayerListener) {
        this.outerPlayerListener = outerPlayerListener;
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setSignListener(Consumer signListener) {
        this.signModelConsumer = signListener;
    }

    public void setVisitorListener(VisitorListener visitorListener) {
        this.visitorListener = visitorListener;
    }

    /**
     * Private, so the holder's INSTANCE is the only object of this class.
     */
    private CallbackManager() {
    }

    public interface ShareListener {
        /**
         * 点击分享按钮
         *
         * @param content 分享内容
         */
        void onShareClicked(String content);
    }

    public interface ExternalAlbumListener{
        /**
         * 外部传入点击相册事件的监听
         */
        void onExternalAlbumClick();
    }

    public interface OuterPlayerListener {
        /**
         * 播放状态变化
         *
         * @param playerStatus 播放状态
         */
        void onPlayerStatusChanged(PlayerStatus playerStatus);

        /**
         * 播放进度更新
         *
         * @param position 当前进度
         * @param total    总时长
         */
        void onPlayTimeChanged(int position, int total);

        /**
         * 播放错误回调处理
         *
         * @param lpError 错误信息
         */
        void onPlayerError(LPError lpError);
    }

    public interface OnRoomDismissedListener {
        /**
         * 房间被解散了
         */
        void onRoomDismissed();
    }

    public interface OnVideoListCallback {
        /**
         * 视频列表数据发生了变化
         *
         * @param videoInfoModels 变化后的数据
         */
        void onDataChange(List<VideoInfoModel> videoInfoModels);

        /**
         * 视频列表没有更多了
         */
        void onLoadNoMoreData();
    }

    public interface OnVideoListRefreshListener {
        /**
         * 刷新
         */
        void onRefresh();

        /**
         * 视频列表加载更多
         */
        void onLoadMore();
    }

    /**
     * Both callbacks are handed a FragmentManager and the player instance; what they do with them
     * is left to the implementation.
     */
    public interface VisitorListener {
        void onPositiveClick(FragmentManager manager, IBJYVideoPlayer videoPlayerProvider);

        void onNavigateClick(FragmentManager manager, IBJYVideoPlayer videoPlayerProvider);
    }
}
