/*
 * Writes a data object to a file under given Options and returns a boolean outcome.
 */
package app.image.decode;

import java.io.File;

public interface FileEncoder {
    boolean encode(Object data, File file, Options options);
}
