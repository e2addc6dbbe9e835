/*
 * Lists two pixel-format preferences; DEFAULT points to PREFER_ARGB_8888.
 */
package app.image.decode;

public enum DecodeFormat {
    PREFER_ARGB_8888,
    PREFER_RGB_565;

    public static final DecodeFormat DEFAULT = PREFER_ARGB_8888;
}
