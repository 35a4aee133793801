/*
 * Wraps a single Measure as an extent. Its hash is the Measure's own hash, cached after the first
 * call.
 */
package app.ui.style;

import hashing.Hashable;

/**
 * How far something reaches; the hash is the Measure hash.
 */
public final class Extent implements Hashable {
    public Integer cachedHash = null;
    public final Measure value;

    public Extent(Measure value) {
        this.value = value;
    }

    public final int hash() {
        Number cached = this.cachedHash;
        if (cached != null) {
            return cached.intValue();
        } else {
            // The result equals the wrapped Measure's hash, so an Extent and its Measure give the
            // same number.
            int result = this.value.hash();
            this.cachedHash = result;
            return result;
        }
    }
}
