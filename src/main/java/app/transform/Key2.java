/*
 * Cache keys contribute their identity to a MessageDigest and define equals and hashCode
 * consistently.
 */
package app.transform;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public interface Key2 {
    void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException;

    @Override
    boolean equals(Object o);

    @Override
    int hashCode();
}
