/*
 * An immutable key of two text joiners and a count, printed as first/second/count joined by
 * slashes.
 */
package app.key;

import text.TextJoiner;

public final class CacheKey {
    public final TextJoiner first;
    public final TextJoiner second;
    public final int count;

    public CacheKey(TextJoiner first, TextJoiner second, int count) {
        this.first = first;
        this.second = second;
        this.count = count;
    }

    @Override
    public final String toString() {
        return first + "/" + second + "/" + count;
    }
}
