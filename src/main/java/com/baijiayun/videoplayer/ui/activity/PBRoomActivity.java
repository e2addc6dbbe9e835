/*
 * Drives a recorded class's playback screen from a PBRoom, which comes from downloaded files or
 * from an asynchronous enter on the server. show attaches the chat fragment and the video
 * components, passes them the key frames, marks and outline in event bundles, and then starts the
 * video. From then on, each playing-time tick runs showAt, which changes the slide picture, the
 * outline highlight or the red packet only when the matching index changes. loadSlide fetches
 * slide pictures off the main thread, and fail shows an error and reports it to the app.
 */
package com.baijiayun.videoplayer.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baijiayun.download.DownloadModel;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.playback.PBRoom;
import com.baijiayun.playback.bean.models.LPKeyFrameModel;
import com.baijiayun.playback.bean.roomOutline.RoomOutlineBean;
import com.baijiayun.videoplayer.VideoInfoLoader;
import com.baijiayun.videoplayer.bean.keyframe.KeyFrameModel;
import com.baijiayun.videoplayer.event.BundlePool;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.component.ChatComponent;
import com.baijiayun.videoplayer.ui.component.KeyFrameHorizontalComponent;
import com.baijiayun.videoplayer.ui.component.roomoutline.RoomOutlineComponent;
import com.baijiayun.videoplayer.ui.databinding.BjyPbActivityPlaybackBinding;
import com.baijiayun.videoplayer.ui.listener.CallbackManager;
import com.baijiayun.videoplayer.ui.playback.chat.PBChatFragment;
import com.baijiayun.videoplayer.ui.playback.toolbox.redpacket.RedPacketDialog;
import com.baijiayun.videoplayer.util.VideoPlayerUtils;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plays a recorded class in three panes: the slide of the playing second in the big pane, the
 * video beside it and the chat under it as it was at that second. On the video, the key frames
 * (a tap seeks to one) and the outline panel (the key frames as marks and the slide outline, each
 * highlighting the entry of the playing second). Online by "pb_room_id", "pb_room_token" and
 * "pb_room_session_id", or a download ("isOffline" with its "videoDownloadModel" and
 * "signalDownloadModel").
 */
public class PBRoomActivity extends BaseActivity {
    private BjyPbActivityPlaybackBinding binding;
    private PBRoom room;
    private ImageView slideIv;
    /**
     * These hold the indexes showAt last acted on; -1 means none yet, so a first index of 0 still
     * counts as a change.
     */
    private int shownSlide = -1;
    private int shownOutline = -1;
    private int shownRedPacket = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BjyPbActivityPlaybackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        slideIv = new ImageView(this);
        binding.flPbContainerBig.addView(slideIv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        initVideoView(binding.pbBjyVideoview);
        // This listener is added before the room exists, and showAt ignores ticks until show sets
        // room.
        bjyVideoPlayer.addOnPlayingTimeChangeListener((current, duration) -> showAt(current));
        if (getIntent().getBooleanExtra("isOffline", false)) {
            // Any exception from opening the downloaded files is reported through fail with an
            // invalid-params code, and the return keeps the online path from running.
            try {
                show(PBRoom.openLocal((DownloadModel) getIntent().getSerializableExtra("videoDownloadModel"),
                        (DownloadModel) getIntent().getSerializableExtra("signalDownloadModel")));
            } catch (Exception e) {
                fail(new LPError(LPError.CODE_ERROR_INVALID_PARAMS, String.valueOf(e.getMessage())));
            }
            return;
        }
        String sessionId = getIntent().getStringExtra("pb_room_session_id");
        // An empty or absent session id becomes 0. The enter subscription sits in
        // compositeDisposable, so it is disposed when the screen is destroyed.
        compositeDisposable.add(PBRoom.enter(Long.parseLong(getIntent().getStringExtra("pb_room_id")),
                TextUtils.isEmpty(sessionId) ? 0 : Long.parseLong(sessionId), getIntent().getStringExtra("pb_room_token"))
                .subscribe(this::show, e -> fail(LPError.getNewError(e))));
    }

    private void show(PBRoom room) {
        // room is set first because showAt and loadSlide return or skip while it is null.
        this.room = room;
        PBChatFragment chat = new PBChatFragment();
        chat.setRoom(room);
        // commitAllowingStateLoss lets this run even after the activity has saved its state, which
        // can happen when the enter answers late.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_pb_chat_content_container, chat).commitAllowingStateLoss();
        // The key frames and the outline panel join the video with the class's data.
        binding.pbBjyVideoview.addComponent(new KeyFrameHorizontalComponent(this, false));
        binding.pbBjyVideoview.addComponent(new RoomOutlineComponent(this));
        // The chat over the video's right side, for a landscape screen of a class whose chat floats right.
        binding.pbBjyVideoview.addComponent(new ChatComponent(this, room));
        binding.pbBjyVideoview.sendCustomEvent(-80053, BundlePool.obtain());
        KeyFrameModel keyFrames = new KeyFrameModel();
        keyFrames.list = new ArrayList<>();
        ArrayList<LPKeyFrameModel> marks = new ArrayList<>();
        for (PBRoom.TimedTitle keyFrame : room.keyFrames) {
            KeyFrameModel.KeyFrameInfo info = new KeyFrameModel.KeyFrameInfo();
            // Key-frame times are in seconds and formatDurationMs takes milliseconds, so 75
            // becomes 75000 before formatting; the same text is also used as the mark's offset.
            info.timeOffset = VideoPlayerUtils.formatDurationMs(keyFrame.time * 1000);
            info.description = keyFrame.title;
            keyFrames.list.add(info);
            LPKeyFrameModel mark = new LPKeyFrameModel();
            mark.timeOffset = info.timeOffset;
            mark.desc = keyFrame.title;
            marks.add(mark);
        }
        keyFrames.total = keyFrames.list.size();
        Bundle keyFrameBundle = BundlePool.obtain();
        keyFrameBundle.putSerializable("key_frame_model", keyFrames);
        binding.pbBjyVideoview.sendCustomEvent(-80040, keyFrameBundle);
        // The outline is one document (the class's slides): its name row, then an entry per outline item.
        ArrayList<RoomOutlineBean> outline = new ArrayList<>();
        // The first row names the document with no item title, time 0 and no slide. Each item row
        // carries its time in milliseconds and the picture of its page, or null when no slide has
        // that page.
        outline.add(new RoomOutlineBean(0, docId(), room.title, null, 0, null));
        for (PBRoom.TimedTitle item : room.outline) {
            outline.add(new RoomOutlineBean(1, docId(), room.title, item.title, item.time * 1000, slideUrl(item.page)));
        }
        Bundle outlineBundle = BundlePool.obtain();
        outlineBundle.putSerializable("room_outline_data", outline);
        outlineBundle.putSerializable("mark_data", marks);
        binding.pbBjyVideoview.sendCustomEvent(-80029, outlineBundle);
        // Shows the slide and outline entry for second 0 before the video reports any time, then
        // hands the room's video to the player.
        showAt(0);
        bjyVideoPlayer.setupVideo(room.videoItem, room.videoSource);
    }

    private String docId() {
        return room.roomId + "_" + room.sessionId;
    }

    /**
     * Returns the first slide whose page matches, or null when none does.
     */
    private String slideUrl(int page) {
        for (PBRoom.Slide slide : room.slides) {
            if (slide.page == page) {
                return slide.url;
            }
        }
        return null;
    }

    /** Shows the slide, outline entry and chat of this second of the class. */
    private void showAt(int seconds) {
        if (room == null) {
            return;
        }
        // A negative index means no slide applies at this second, so the picture is cleared.
        int slide = PBRoom.indexAt(room.slides, seconds);
        if (slide != shownSlide) {
            shownSlide = slide;
            if (slide >= 0) {
                loadSlide(room.slides.get(slide).url);
            } else {
                slideIv.setImageDrawable(null);
            }
        }
        // The outline event carries the document id and the second in milliseconds. It is sent
        // only when the entry index changes, not on every tick.
        int outline = PBRoom.indexAt(room.outline, seconds);
        if (outline != shownOutline) {
            shownOutline = outline;
            Bundle bundle = BundlePool.obtain();
            bundle.putString("doc_id", docId());
            bundle.putInt("offset_timestamp_ms", seconds * 1000);
            binding.pbBjyVideoview.sendCustomEvent(-80031, bundle);
        }
        // Every tick reaches the room, even when no index changed.
        room.onPlayingTime(seconds);
        // A red packet opens when the play reaches its second (not when it goes back before it).
        int redPacket = PBRoom.indexAt(room.redPackets, seconds);
        // A packet opens only when the index rises. With shownRedPacket at -1, reaching packet 0
        // opens it; seeking back before it sets -1 again, so reaching it once more reopens it. A
        // jump from -1 to 2 opens packet 2 only.
        if (redPacket > shownRedPacket) {
            openRedPacket(room.redPackets.get(redPacket).time);
        }
        shownRedPacket = redPacket;
    }

    private void openRedPacket(int time) {
        Bundle args = new Bundle();
        args.putLong(RedPacketDialog.ROOM_ID, room.roomId);
        args.putLong(RedPacketDialog.PLAYBACK_ID, room.videoItem.videoId);
        args.putLong(RedPacketDialog.TIME_OFFSET, time);
        args.putString(RedPacketDialog.USER_NUMBER, videoPlayerConfig.userId);
        args.putString(RedPacketDialog.USER_NAME, videoPlayerConfig.userName);
        // The user number and name come from the config, while the token comes from the intent, so
        // it is null for a downloaded class.
        args.putString(RedPacketDialog.TOKEN, getIntent().getStringExtra("pb_room_token"));
        RedPacketDialog dialog = new RedPacketDialog();
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "red_packet");
    }

    private void loadSlide(String url) {
        // Fetches and decodes the picture on an io thread with the shared client. An undecodable
        // body makes the callable return null, which RxJava treats as an error, so it ends in the
        // error branch.
        compositeDisposable.add(Observable.fromCallable(() -> {
            try (Response response = VideoInfoLoader.client().newCall(new Request.Builder().url(url).build()).execute()) {
                byte[] bytes = response.body().bytes();
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((Bitmap bitmap) -> {
                    // Applies the picture only if this URL still belongs to the shown slide, so a
                    // slow load that finishes after a seek does not overwrite a newer slide.
                    if (room != null && shownSlide >= 0 && url.equals(room.slides.get(shownSlide).url)) {
                        slideIv.setImageBitmap(bitmap);
                        slideIv.setTag(url);
                    }
                }, e -> {
                    if (room != null && shownSlide >= 0 && url.equals(room.slides.get(shownSlide).url)) {
                        slideIv.setImageDrawable(null);
                        slideIv.setTag(null);
                        // Resetting shownSlide makes the next showAt for the same slide load it
                        // again.
                        shownSlide = -1;
                    }
                }));
    }

    private void fail(LPError error) {
        // Shows the message in the empty view and passes the same error to the app's listener, if
        // one is set.
        binding.albumEmptyView.tv.setText(error.getMessage());
        binding.albumEmptyView.getRoot().setVisibility(View.VISIBLE);
        CallbackManager.OuterPlayerListener listener = CallbackManager.getInstance().getOuterPlayerListener();
        if (listener != null) {
            listener.onPlayerError(error);
        }
    }
}
