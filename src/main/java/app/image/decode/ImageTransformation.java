/*
 * A Key2 that turns one Deferred into another for a target width and height, given a Context.
 */
package app.image.decode;

import android.content.Context;

import engine.Deferred;

public interface ImageTransformation extends Key2 {
    Deferred transform(Context context, Deferred deferred, int width, int height);
}
