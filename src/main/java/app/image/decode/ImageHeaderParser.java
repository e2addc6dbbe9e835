/*
 * Reads image orientation and image type from either an InputStream or a ByteBuffer. The two
 * orientation methods also take an ArrayPool, and all four methods may throw IOException.
 */
package app.image.decode;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import app.media.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageHeaderParser {
    int getOrientation(InputStream inputStream, ArrayPool arrayPool) throws IOException;

    int getOrientationFromBuffer(ByteBuffer byteBuffer, ArrayPool arrayPool) throws IOException;

    ImageType getType(InputStream inputStream) throws IOException;

    ImageType getType(ByteBuffer byteBuffer) throws IOException;
}
