package app.transform;

import java.io.BufferedOutputStream;

/**
 * An interface for writing data to a stream.
 */
public interface Encoder {
    /**
     * Returns this encoder's identifier; nothing here constrains its format.
     */
    String getId();

    /**
     * Writes the given data to the given stream.
     *
     * @param data   The data to write.
     * @param stream The stream to write the data to.
     */
    boolean encode(Object data, BufferedOutputStream stream);
}
