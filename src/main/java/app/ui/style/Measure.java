package app.ui.style;

import hashing.Hashable;

/**
 * A length in a Unit; the hash combines the amount with the unit's position.
 */
public final class Measure implements Hashable {
    public Integer cachedHash = null;
    public final long value;
    public final Unit unit;

    public Measure(long value, Unit unit) {
        this.value = value;
        this.unit = unit;
    }

    public final int hash() {
        Number cached = this.cachedHash;
        if (cached != null) {
            return cached.intValue();
        } else {
            int result = 31 * Long.hashCode(this.value) + this.unit.ordinal();
            this.cachedHash = result;
            return result;
        }
    }
}
