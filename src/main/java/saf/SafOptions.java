/*
 * Value holder for four access flags whose equality, hash and text form each use all four fields,
 * so instances with the same flags behave alike as map keys.
 */
package saf;

public final class SafOptions {
    public final boolean requested;
    public final boolean lifetimeGrant;
    public final boolean readWrite;
    public final boolean autoPersist;

    public SafOptions(boolean requested, boolean lifetimeGrant, boolean readWrite, boolean autoPersist) {
        this.requested = requested;
        this.lifetimeGrant = lifetimeGrant;
        this.readWrite = readWrite;
        this.autoPersist = autoPersist;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SafOptions)) {
            return false;
        } else {
            SafOptions options = (SafOptions)other;
            if (this.requested != options.requested) {
                return false;
            } else if (this.lifetimeGrant != options.lifetimeGrant) {
                return false;
            } else if (this.readWrite != options.readWrite) {
                return false;
            } else {
                return this.autoPersist == options.autoPersist;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. Each field is folded in with a
        // factor of 31, so swapping two differing flags changes the hash.
        int result = Boolean.hashCode(this.requested);
        result = result * 31 + Boolean.hashCode(this.lifetimeGrant);
        result = result * 31 + Boolean.hashCode(this.readWrite);
        result = result * 31 + Boolean.hashCode(this.autoPersist);
        return result;
    }

    @Override
    public final String toString() {
        // Produces text such as SafOptions(requested=true, lifetimeGrant=false, readWrite=true,
        // autoPersist=false).
        return "SafOptions(requested=" + this.requested + ", lifetimeGrant=" + this.lifetimeGrant + ", readWrite=" + this.readWrite + ", autoPersist=" + this.autoPersist + ')';
    }
}
