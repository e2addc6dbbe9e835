/*
 * Shows a countdown-style clock face with a background that switches between a normal and an alert
 * drawable, and plays an end sound through a SoundPool. setTimer formats a second count as mm:ss,
 * showViewWarning and showTimerEnd swap the background, and release frees whichever SoundPool
 * showTimerEnd last created, so the owner should call release when the view is dropped.
 */
package com.baijiayun.videoplayer.ui.playback.toolbox.timer;

import android.content.Context;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.databinding.BjyPbLayoutTimerShowyBinding;

public class TimerShowyWindow extends FrameLayout {

    /**
     * Kept alongside getContext() and used to load the background drawables.
     */
    private Context context;
    /**
     * Null until showTimerEnd first plays the end sound; holds at most one pool at a time.
     */
    private SoundPool soundPool;

    private BjyPbLayoutTimerShowyBinding binding;

    public TimerShowyWindow(Context context) {
        super(context);
        this.context = context;
        // All constructors route here, so this is where the layout is inflated and added to fill
        // the whole frame.
        View rootView = inflate(context, R.layout.bjy_pb_layout_timer_showy, null);
        binding = BjyPbLayoutTimerShowyBinding.bind(rootView);
        addView(rootView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public TimerShowyWindow(Context context, AttributeSet attrs) {
        this(context);
    }

    public TimerShowyWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, null);
    }

    public TimerShowyWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }

    public void release() {
        if (soundPool != null) {
            soundPool.release();
        }
    }

    /**
     * Splits the count into minutes and seconds, each padded to two digits, e.g. 125 gives
     * "02:05"; minutes above 99 print in full, so 6000 gives "100:00".
     */
    public void setTimer(long count) {
        // Negative counts are clamped so the face shows "00:00" instead of a negative value.
        if (count < 0) {
            count = 0L;
        }
        String text;
        long min, sec;
        min = count / 60;
        sec = count % 60;
        text = (min < 10 ? "0" + min : min) + ":" + (sec < 10 ? "0" + sec : sec);
        binding.dialogTimerShowyTime.setText(text);
    }

    public void showTimerEnd() {
        binding.dialogTimerShowyBg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_timer_showy_bg_end, null));
        // Releasing the previous pool before replacing the reference stops a repeated call from
        // leaving an older pool unreleased.
        if (soundPool != null) {
            soundPool.release();
        }
        soundPool = UtilsKt.playAudio(getContext(), R.raw.timer_end);
    }

    public void showViewWarning(boolean isWarning) {
        // The warning state reuses the same drawable as the end state, so only the sound tells the
        // two apart.
        if (isWarning) {
            binding.dialogTimerShowyBg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_timer_showy_bg_end, null));
        } else {
            binding.dialogTimerShowyBg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_timer_showy_bg_nomal, null));
        }
    }
}
