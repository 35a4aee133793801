package app.ui.style;

import hashing.Hashable;

/**
 * Share of the free space; the hash is that of the number.
 */
public final class Weight implements Hashable {
    public Integer cachedHash = null;
    public final double value;

    public Weight(double value) {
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
