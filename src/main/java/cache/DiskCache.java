/*
 * Contract for a file cache keyed by Key2: lookup, write and clear.
 */
package cache;

import app.image.decode.Key2;
import app.media3.TaggedHolder;

import java.io.File;

public interface DiskCache {

    File getFile(Key2 key);

    void write(Key2 key, TaggedHolder data);

    void clear();

}
