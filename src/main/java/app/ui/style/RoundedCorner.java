package app.ui.style;

import hashing.Hashable;

/**
 * Corner rounded by a radius; the hash is the radius hash.
 */
public final class RoundedCorner implements Hashable {
    public Integer cachedHash = null;
    public final Measure radius;

    public RoundedCorner(Measure radius) {
        this.radius = radius;
    }

    public final int hash() {
        Number cached = this.cachedHash;
        if (cached != null) {
            return cached.intValue();
        } else {
            int result = this.radius.hash();
            this.cachedHash = result;
            return result;
        }
    }
}
