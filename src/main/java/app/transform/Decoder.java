package app.transform;

import java.io.IOException;

import jf.Resource;

/**
 * An interface for decoding data to a resource.
 */
public interface Decoder {
    String getId();

    /**
     * Implementations may return null; SdkAdapter's returns null when no frame is extracted.
     */
    Resource decode(int width, int height, Object source) throws IOException;
}
