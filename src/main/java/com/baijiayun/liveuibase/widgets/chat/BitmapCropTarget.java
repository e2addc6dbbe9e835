/*
 * Resizes the image view to fit the loaded bitmap before it is shown.
 * ChatImageUtil.calculateImageSize scales the bitmap's pixel size against maxDp and minDp
 * converted to pixels, and the result becomes the view's layout width and height. A null bitmap
 * leaves the layout as it was and is still passed on to the superclass.
 */
package com.baijiayun.liveuibase.widgets.chat;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Shows a chat picture at its ratio, its longer side at most maxDp and its shorter at least minDp.
 */
public class BitmapCropTarget extends BitmapImageViewTarget {
    private final int maxDp;
    private final int minDp;

    public BitmapCropTarget(ImageView view, int maxDp, int minDp) {
        super(view);
        this.maxDp = maxDp;
        this.minDp = minDp;
    }

    @Override
    protected void setResource(Bitmap resource) {
        if (resource != null) {
            int[] size = {resource.getWidth(), resource.getHeight()};
            // Both limits are turned into pixels so they compare with the bitmap's pixel size; the
            // array is overwritten in place with the scaled width and height.
            ChatImageUtil.calculateImageSize(size, UtilsKt.getDp(maxDp), UtilsKt.getDp(minDp));
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = size[0];
            layoutParams.height = size[1];
            view.setLayoutParams(layoutParams);
        }
        super.setResource(resource);
    }
}
