/*
 * Builds a table indexed by ImageType ordinal so a switch can branch on small numbers: 1 for WEBP,
 * 2 for WEBP_A, 3 for ANIMATED_WEBP, and 0 for every other type.
 */
package app.image.decode;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

public abstract class ImageTypeSwitchMap {
    public static final int[] $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType = new int[ImageType.values().length];

    static {
        // Each slot is filled in its own try block. If that constant is absent from the ImageType
        // found at runtime, the NoSuchFieldError is swallowed and the slot stays 0, so class
        // initialization still succeeds.
        try {
            $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageType.WEBP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageType.WEBP_A.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageType.ANIMATED_WEBP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
