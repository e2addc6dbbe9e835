/*
 * Lists two color-space choices, SRGB and DISPLAY_P3.
 */
package app.image.decode;

public enum ColorSpace {
    SRGB,
    DISPLAY_P3;
}
