/*
 * Value object for the isEnabled reply that wraps a nullable Boolean; equality, hashing and text
 * depend only on that value.
 */
package wakelock;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class IsEnabledMessage {

    public final Boolean enabled;

    public IsEnabledMessage(Boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        // Only exact IsEnabledMessage instances compare equal, and two null values count as equal.
        if (obj != null && obj.getClass().equals(IsEnabledMessage.class)) {
            if (this == obj) {
                return true;
            }
            IsEnabledMessage other = (IsEnabledMessage) obj;
            return Intrinsics.areEqual(this.enabled, other.enabled);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = IsEnabledMessage.class.hashCode();
        return Objects.hashCode(this.enabled) + hash * 31;
    }

    @Override
    public final String toString() {
        return "IsEnabledMessage(enabled=" + this.enabled + ")";
    }
}
