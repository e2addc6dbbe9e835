/*
 * Declares value equality, hashing and a way to feed the object into a MessageDigest; CHARSET,
 * UTF-8, encodes option keys in Options.
 */
package app.image.decode;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key2 {
    Charset CHARSET = Charset.forName("UTF-8");

    @Override
    boolean equals(Object obj);

    @Override
    int hashCode();

    void updateDiskCacheKey(MessageDigest messageDigest);
}
