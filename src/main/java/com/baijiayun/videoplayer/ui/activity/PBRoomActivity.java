package com.baijiayun.videoplayer.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baijiayun.download.DownloadModel;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.playback.PBRoom;
import com.baijiayun.videoplayer.VideoInfoLoader;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.listener.CallbackManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plays a recorded class: its video, and beside it the slide, the outline title and the chat as
 * they were at the playing second; a key frame seeks to its second. Online by "pb_room_id",
 * "pb_room_token" and "pb_room_session_id", or a download ("isOffline" with its
 * "videoDownloadModel" and "signalDownloadModel").
 */
public class PBRoomActivity extends BaseActivity {
    private PBRoom room;
    private TextView titleTv;
    private ImageView slideIv;
    private TextView slidePageTv;
    private TextView outlineTv;
    private LinearLayout keyFramesLayout;
    private ArrayAdapter<String> chatAdapter;
    private int shownSlide = -1;
    private int shownChat = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bjy_pb_activity_room);
        titleTv = findViewById(R.id.pb_room_title_tv);
        slideIv = findViewById(R.id.pb_room_slide_iv);
        slidePageTv = findViewById(R.id.pb_room_slide_page_tv);
        outlineTv = findViewById(R.id.pb_room_outline_tv);
        keyFramesLayout = findViewById(R.id.pb_room_key_frames);
        chatAdapter = new ArrayAdapter<>(this, R.layout.bjy_pb_item_room_chat, new ArrayList<>());
        ((ListView) findViewById(R.id.pb_room_chat_list)).setAdapter(chatAdapter);
        initVideoView(findViewById(R.id.pb_room_video_view));
        bjyVideoPlayer.addOnPlayingTimeChangeListener((current, duration) -> showAt(current));
        if (getIntent().getBooleanExtra("isOffline", false)) {
            try {
                show(PBRoom.openLocal((DownloadModel) getIntent().getSerializableExtra("videoDownloadModel"),
                        (DownloadModel) getIntent().getSerializableExtra("signalDownloadModel")));
            } catch (Exception e) {
                fail(new LPError(LPError.CODE_ERROR_INVALID_PARAMS, String.valueOf(e.getMessage())));
            }
            return;
        }
        String sessionId = getIntent().getStringExtra("pb_room_session_id");
        compositeDisposable.add(PBRoom.enter(Long.parseLong(getIntent().getStringExtra("pb_room_id")),
                TextUtils.isEmpty(sessionId) ? 0 : Long.parseLong(sessionId), getIntent().getStringExtra("pb_room_token"))
                .subscribe(this::show, e -> fail(LPError.getNewError(e))));
    }

    private void show(PBRoom room) {
        this.room = room;
        titleTv.setText(room.title);
        for (PBRoom.TimedTitle keyFrame : room.keyFrames) {
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.bjy_pb_item_room_key_frame, keyFramesLayout, false);
            item.setText(keyFrame.title);
            item.setOnClickListener(v -> bjyVideoPlayer.seek(keyFrame.time));
            keyFramesLayout.addView(item);
        }
        showAt(0);
        bjyVideoPlayer.setupVideo(room.videoItem, room.videoSource);
    }

    /** Shows the slide, outline and chat of this second of the class. */
    private void showAt(int seconds) {
        if (room == null) {
            return;
        }
        int slide = PBRoom.indexAt(room.slides, seconds);
        if (slide != shownSlide) {
            shownSlide = slide;
            if (slide >= 0) {
                slidePageTv.setText(getString(R.string.bjy_pb_room_slide_page, room.slides.get(slide).page));
                loadSlide(room.slides.get(slide).url);
            } else {
                slidePageTv.setText("");
                slideIv.setImageDrawable(null);
            }
        }
        int outline = PBRoom.indexAt(room.outline, seconds);
        outlineTv.setText(outline >= 0 ? room.outline.get(outline).title : "");
        int chatCount = PBRoom.indexAt(room.chat, seconds) + 1;
        if (chatCount != shownChat) {
            shownChat = chatCount;
            List<String> lines = new ArrayList<>();
            for (PBRoom.ChatMessage message : room.chat.subList(0, chatCount)) {
                lines.add(message.from + ": " + message.content);
            }
            chatAdapter.clear();
            chatAdapter.addAll(lines);
        }
    }

    private void loadSlide(String url) {
        compositeDisposable.add(Observable.fromCallable(() -> {
            try (Response response = VideoInfoLoader.client().newCall(new Request.Builder().url(url).build()).execute()) {
                byte[] bytes = response.body().bytes();
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((Bitmap bitmap) -> {
                    if (room != null && shownSlide >= 0 && url.equals(room.slides.get(shownSlide).url)) {
                        slideIv.setImageBitmap(bitmap);
                    }
                }, e -> { }));
    }

    private void fail(LPError error) {
        titleTv.setText(error.getMessage());
        CallbackManager.OuterPlayerListener listener = CallbackManager.getInstance().getOuterPlayerListener();
        if (listener != null) {
            listener.onPlayerError(error);
        }
    }
}
