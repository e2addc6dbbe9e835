/*
 * Adds to FileEncoder a priority computed from the given Options.
 */
package app.image.decode;

public interface ImageEncoder extends FileEncoder {
    int getPriority(Options options);
}
