/*
 * Four Measures, one per side, hashed in left, top, right, bottom order. The result is cached in
 * cachedHash after the first call.
 */
package app.ui.style;

import hashing.Hashable;

/**
 * One Measure for each side; the hash combines the four Measure hashes in Side order.
 */
public final class Insets implements Hashable {
    public Integer cachedHash = null;
    public final Measure left;
    public final Measure top;
    public final Measure right;
    public final Measure bottom;

    public Insets(Measure left, Measure top, Measure right, Measure bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final int hash() {
        Number cached = this.cachedHash;
        if (cached != null) {
            return cached.intValue();
        } else {
            int result = 31 * this.left.hash() + this.top.hash();
            // This continues the 31-multiplier chain over all four sides. Side hashes 1, 2, 3 and
            // 4 give 33, then 1026, then 31810. Larger values wrap around in int arithmetic.
            result = 31 * (31 * result + this.right.hash()) + this.bottom.hash();
            this.cachedHash = result;
            return result;
        }
    }
}
