package app.ui.style;

import hashing.Hashable;

/**
 * A gap fixed to one Measure; the hash is the Measure hash.
 */
public final class FixedSpacing implements Hashable {
    public Integer cachedHash = null;
    public final Measure value;

    public FixedSpacing(Measure value) {
        this.value = value;
    }

    public final int hash() {
        Number cached = this.cachedHash;
        if (cached != null) {
            return cached.intValue();
        } else {
            int result = this.value.hash();
            this.cachedHash = result;
            return result;
        }
    }
}
