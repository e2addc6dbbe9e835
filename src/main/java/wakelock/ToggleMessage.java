/*
 * Value object that carries the requested wakelock state of a toggle call; equality, hashing and
 * text depend only on its nullable Boolean.
 */
package wakelock;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleMessage {

    public final Boolean enabled;

    public ToggleMessage(Boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        // A subclass or any other type never matches, while equal Boolean values, null included,
        // do.
        if (obj != null && obj.getClass().equals(ToggleMessage.class)) {
            if (this == obj) {
                return true;
            }
            ToggleMessage other = (ToggleMessage) obj;
            return Intrinsics.areEqual(this.enabled, other.enabled);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = ToggleMessage.class.hashCode();
        return Objects.hashCode(this.enabled) + hash * 31;
    }

    @Override
    public final String toString() {
        return "ToggleMessage(enable=" + this.enabled + ")";
    }
}
