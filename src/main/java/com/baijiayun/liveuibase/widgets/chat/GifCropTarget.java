/*
 * Does for GIFs what BitmapCropTarget does for bitmaps. It sizes the view from the drawable's
 * intrinsic size through ChatImageUtil.calculateImageSize, with the dp limits converted to pixels,
 * sets the drawable and starts playback. A null resource clears the image and leaves the layout
 * unchanged.
 */
package com.baijiayun.liveuibase.widgets.chat;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * Plays a chat GIF at its ratio, its longer side at most maxDp and its shorter at least minDp.
 */
public class GifCropTarget extends ImageViewTarget<GifDrawable> {
    private final int maxDp;
    private final int minDp;

    public GifCropTarget(ImageView view, int maxDp, int minDp) {
        super(view);
        this.maxDp = maxDp;
        this.minDp = minDp;
    }

    @Override
    protected void setResource(GifDrawable resource) {
        if (resource == null) {
            view.setImageDrawable(null);
            return;
        }
        // When the intrinsic size is unknown (0 or less), calculateImageSize gives a square minDp
        // on each side in pixels.
        int[] size = {resource.getIntrinsicWidth(), resource.getIntrinsicHeight()};
        ChatImageUtil.calculateImageSize(size, UtilsKt.getDp(maxDp), UtilsKt.getDp(minDp));
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = size[0];
        layoutParams.height = size[1];
        view.setLayoutParams(layoutParams);
        view.setImageDrawable(resource);
        // Starts the animation as soon as the drawable is shown.
        resource.start();
    }
}
