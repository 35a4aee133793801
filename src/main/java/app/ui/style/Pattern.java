package app.ui.style;

import hashing.Hashable;

/**
 * Dashes of one Measure split by gaps of another; the hash combines both Measure hashes.
 */
public final class Pattern implements Hashable {
    public Integer cachedHash = null;
    public final Measure dash;
    public final Measure gap;

    public Pattern(Measure dash, Measure gap) {
        this.dash = dash;
        this.gap = gap;
    }

    public final int hash() {
        Number cached = this.cachedHash;
        if (cached != null) {
            return cached.intValue();
        } else {
            int result = 31 * this.dash.hash() + this.gap.hash();
            this.cachedHash = result;
            return result;
        }
    }
}
