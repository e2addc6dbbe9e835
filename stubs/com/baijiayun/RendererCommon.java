package com.baijiayun;

import android.graphics.Point;
import android.view.View;

/**
 * Stand-in for the WebRTC fork's RendererCommon (closed SDK): renderer events, scaling types, the
 * drawer marker and the layout measure that fits a frame into a view.
 */
public class RendererCommon {

    public interface RendererEvents {
        void onFirstFrameRendered(int width, int height);

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }

    public interface GlDrawer {
    }

    public enum ScalingType {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
        SCALE_ASPECT_BALANCED
    }

    /** Measures a view for a frame: fit keeps the frame's aspect inside the space given. */
    public static class VideoLayoutMeasure {
        private ScalingType matchOrientation = ScalingType.SCALE_ASPECT_BALANCED;
        private ScalingType mismatchOrientation = ScalingType.SCALE_ASPECT_BALANCED;

        public void setScalingType(ScalingType scalingType) {
            setScalingType(scalingType, scalingType);
        }

        public void setScalingType(ScalingType match, ScalingType mismatch) {
            this.matchOrientation = match;
            this.mismatchOrientation = mismatch;
        }

        public Point measure(int widthSpec, int heightSpec, int frameWidth, int frameHeight) {
            int maxWidth = View.getDefaultSize(Integer.MAX_VALUE, widthSpec);
            int maxHeight = View.getDefaultSize(Integer.MAX_VALUE, heightSpec);
            if (frameWidth == 0 || frameHeight == 0 || maxWidth == 0 || maxHeight == 0) {
                return new Point(maxWidth, maxHeight);
            }
            boolean frameLandscape = frameWidth > frameHeight;
            boolean viewLandscape = maxWidth > maxHeight;
            ScalingType type = frameLandscape == viewLandscape ? matchOrientation : mismatchOrientation;
            Point size = new Point(maxWidth, maxHeight);
            // Only FIT changes the size; FILL and BALANCED keep the whole space given, while
            // WebRTC's BALANCED can shrink the view when the frame's aspect differs much from the
            // space's.
            if (type == ScalingType.SCALE_ASPECT_FIT) {
                float frameAspect = frameWidth / (float) frameHeight;
                if (maxWidth / (float) maxHeight > frameAspect) {
                    size.x = Math.round(maxHeight * frameAspect);
                } else {
                    size.y = Math.round(maxWidth / frameAspect);
                }
            }
            if (View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.EXACTLY) {
                size.x = maxWidth;
            }
            if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY) {
                size.y = maxHeight;
            }
            return size;
        }
    }
}
