package app.ui.style;

import hashing.Hashable;

/**
 * A part of the whole, 0 to 1; the hash is that of the number.
 */
public final class Fraction implements Hashable {
    public Integer cachedHash = null;
    public final double value;

    public Fraction(double value) {
        this.value = value;
    }

    public final int hash() {
        Number cached = this.cachedHash;
        if (cached != null) {
            return cached.intValue();
        } else {
            int result = Double.hashCode(this.value);
            this.cachedHash = result;
            return result;
        }
    }
}
