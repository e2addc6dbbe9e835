/*
 * Fills a table at class load, indexed by CompressFormat ordinal: PNG maps to 1, WEBP to 2, and
 * any other format to 0.
 */
package saf;

import android.graphics.Bitmap;

// Maps compress formats to the case numbers of switches over them.
public abstract class CompressFormatMap {
    public static final int[] $SwitchMap$android$graphics$Bitmap$CompressFormat;

    static {
        int[] map = new int[Bitmap.CompressFormat.values().length];
        // A constant missing at run time leaves its slot at 0 instead of failing class loading.
        try {
            map[Bitmap.CompressFormat.PNG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Bitmap.CompressFormat.WEBP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$android$graphics$Bitmap$CompressFormat = map;
    }
}
