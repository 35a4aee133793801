/*
 * A gradient colour stop: an int colour and a double position. Its hash mixes both values and is
 * cached after the first call.
 */
package app.ui.style;

import hashing.Hashable;

/**
 * An ARGB color at a position from 0 to 1; the hash combines both.
 */
public final class GradientStop implements Hashable {
    public Integer cachedHash = null;
    public final int color;
    public final double position;

    public GradientStop(int color, double position) {
        this.color = color;
        this.position = position;
    }

    public final int hash() {
        Number cached = this.cachedHash;
        if (cached != null) {
            return cached.intValue();
        } else {
            // Double.hashCode hashes the bits, so 0.0 gives 0 while -0.0 gives a different value.
            // Colour 2 at position 0.0 hashes to 62.
            int result = 31 * this.color + Double.hashCode(this.position);
            this.cachedHash = result;
            return result;
        }
    }
}
