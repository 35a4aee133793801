package app.ui.style;

import hashing.Hashable;

/**
 * The same Measure on every side; the hash is the Measure hash.
 */
public final class UniformPadding implements Hashable {
    public Integer cachedHash = null;
    public final Measure value;

    public UniformPadding(Measure value) {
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
