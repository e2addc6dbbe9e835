/*
 * Turns image urls in a TextView's text into drawables that are empty at first and are filled when
 * Glide delivers the picture. getDrawable returns a drawable whose size is already set, records a
 * CustomTarget in targets and starts the load. The target's callback puts the bitmap or GIF into
 * that drawable and invalidates the TextView so the line is drawn again. onDestroy clears every
 * recorded target through Glide. A GIF goes through GlideGifDrawable, which acts as the GIF's
 * Drawable.Callback, so frame redraws and frame timers run through the TextView.
 */
package com.baijiayun.livebase.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the pictures of a text (emojis, gift images) by url into drawables of the text's size;
 * the text is drawn again when one arrives. A ".gif" url gives a {@link GlideGifDrawable} that
 * plays.
 */
public class URLImageParser {
    /**
     * Supplies the context for Glide and is invalidated whenever a picture arrives.
     */
    private final TextView textView;
    /**
     * Side of every square drawable, in pixels.
     */
    private final int size;
    /**
     * One entry per getDrawable call. Entries stay here after their load finishes and go only when
     * onDestroy runs.
     */
    private final List<CustomTarget<?>> targets = new ArrayList<>();

    public URLImageParser(TextView textView, float textSize) {
        this.textView = textView;
        // A textSize of 20 gives round(24.0) = 24, and 15 gives 18.
        this.size = Math.round(textSize * 1.2f);
    }

    /**
     * endsWith is case-sensitive, so a null url or one ending in ".GIF" takes the bitmap path
     * below.
     */
    public Drawable getDrawable(String url) {
        if (url != null && url.endsWith(".gif")) {
            GlideGifDrawable drawable = new GlideGifDrawable(textView);
            // The bounds are set before the drawable is returned, so anything that measures it
            // gets size × size before the picture exists.
            drawable.setBounds(0, 0, size, size);
            // The target asks Glide for a size × size resource.
            CustomTarget<GifDrawable> target = new CustomTarget<GifDrawable>(size, size) {
                @Override
                public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                    // setGif starts the animation and redraws the text.
                    drawable.setGif(resource);
                }

                // Left empty: clearing the target changes nothing in the drawable.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            };
            targets.add(target);
            // The load is asynchronous, so the returned drawable draws nothing until
            // onResourceReady.
            Glide.with(textView.getContext()).asGif().load(url).into(target);
            return drawable;
        }
        UrlDrawable drawable = new UrlDrawable();
        drawable.setBounds(0, 0, size, size);
        CustomTarget<Bitmap> target = new CustomTarget<Bitmap>(size, size) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // A new BitmapDrawable starts with empty bounds and would draw nothing, so the
                // next line gives it the placeholder's size.
                drawable.drawable = new BitmapDrawable(textView.getResources(), resource);
                drawable.drawable.setBounds(0, 0, size, size);
                // Without this the text keeps showing the empty placeholder until something else
                // redraws it.
                textView.invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        };
        targets.add(target);
        Glide.with(textView.getContext()).asBitmap().load(url).into(target);
        return drawable;
    }

    /** Stops the loads that have not finished. */
    public void onDestroy() {
        // Clearing cancels a request that is still running.
        for (CustomTarget<?> target : targets) {
            Glide.with(textView.getContext()).clear(target);
        }
        // After this a second onDestroy does nothing, but later getDrawable calls add new targets.
        targets.clear();
    }

    /** Draws the picture once it has arrived, nothing before. */
    private static class UrlDrawable extends Drawable {
        /**
         * Null until the load completes. It is package-private, so the outer class's targets and
         * GlideGifDrawable can assign it.
         */
        Drawable drawable;

        @Override
        public void draw(@NonNull Canvas canvas) {
            // Before the picture arrives this draws nothing, but the bounds still reserve the
            // space.
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        /**
         * Alpha and colour filter are not passed on to the inner drawable.
         */
        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            // TRANSLUCENT because the drawable may be empty or partly transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }

    /** A GIF in text: each frame draws the text again; onDestroy stops it. */
    public static class GlideGifDrawable extends UrlDrawable implements Drawable.Callback {
        private final TextView textView;
        private GifDrawable gif;

        GlideGifDrawable(TextView textView) {
            this.textView = textView;
        }

        /**
         * The bounds come from the size set in getDrawable. The callback is attached before start
         * so the first frame's invalidation reaches the TextView, and the final invalidate draws
         * the frame now in place.
         */
        void setGif(GifDrawable gif) {
            this.gif = gif;
            drawable = gif;
            gif.setBounds(getBounds());
            gif.setCallback(this);
            gif.start();
            textView.invalidate();
        }

        /**
         * Does nothing if the GIF has not arrived. Removing the callback stops the GIF from
         * invalidating the TextView or posting to it.
         */
        public void onDestroy() {
            if (gif != null) {
                gif.stop();
                gif.setCallback(null);
            }
        }

        @Override
        public void invalidateDrawable(@NonNull Drawable who) {
            // A GIF frame change invalidates the GIF itself. That call lands here, and the
            // TextView's redraw draws the current frame.
            textView.invalidate();
        }

        @Override
        public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
            // when is in uptimeMillis, so it becomes a delay. For example, now + 40 gives
            // postDelayed(what, 40); a time already past gives a negative delay, which the handler
            // runs at once.
            textView.postDelayed(what, when - android.os.SystemClock.uptimeMillis());
        }

        @Override
        public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
            // Cancels a frame that was posted by scheduleDrawable but has not run.
            textView.removeCallbacks(what);
        }
    }
}
