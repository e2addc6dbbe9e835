/*
 * Checks whether an input can be handled under Options, then decodes it to a Deferred at a given
 * width and height.
 */
package app.image.decode;

import java.io.IOException;

import engine.Deferred;

public interface ResourceDecoder {
    boolean handles(Object obj, Options options) throws IOException;

    Deferred decode(Object obj, int width, int height, Options options) throws IOException;
}
