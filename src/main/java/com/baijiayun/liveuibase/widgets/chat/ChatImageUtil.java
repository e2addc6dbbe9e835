package com.baijiayun.liveuibase.widgets.chat;

/**
 * Sizes of chat pictures.
 */
public class ChatImageUtil {

    /**
     * Scales size (width, height) in place, keeping its ratio, so that the longer side is at most
     * maxSize and the shorter at least minSize (the longer side wins when both cannot hold). A size
     * that is not known (0 or less) becomes minSize square.
     */
    public static void calculateImageSize(int[] size, int maxSize, int minSize) {
        int width = size[0];
        int height = size[1];
        if (width <= 0 || height <= 0) {
            size[0] = minSize;
            size[1] = minSize;
            return;
        }
        float scale = 1f;
        int longer = Math.max(width, height);
        int shorter = Math.min(width, height);
        if (longer > maxSize) {
            scale = (float) maxSize / longer;
        } else if (shorter < minSize) {
            scale = Math.min((float) minSize / shorter, (float) maxSize / longer);
        }
        size[0] = Math.round(width * scale);
        size[1] = Math.round(height * scale);
    }
}
