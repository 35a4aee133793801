/*
 * Holds a horizontal and a vertical Measure and gives them one hash. The hash is computed on the
 * first call and kept in cachedHash for later calls.
 */
package app.ui.style;

import hashing.Hashable;

/**
 * One Measure across and one along; the hash combines both Measure hashes.
 */
public final class AxisPadding implements Hashable {
    /**
     * Null until hash() first runs.
     */
    public Integer cachedHash = null;
    public final Measure horizontal;
    public final Measure vertical;

    public AxisPadding(Measure horizontal, Measure vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    public final int hash() {
        Number cached = this.cachedHash;
        if (cached != null) {
            return cached.intValue();
        } else {
            // Standard 31-multiplier mix, so order matters. A horizontal hash of 10 and a vertical
            // hash of 3 give 313, and swapping them gives 103.
            int result = 31 * this.horizontal.hash() + this.vertical.hash();
            this.cachedHash = result;
            return result;
        }
    }
}
