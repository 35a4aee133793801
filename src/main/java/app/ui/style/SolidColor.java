/*
 * A single ARGB colour whose hash is the colour int itself. It is cached like the other style
 * values.
 */
package app.ui.style;

import hashing.Hashable;

/**
 * One ARGB color; the hash is the color.
 */
public final class SolidColor implements Hashable {
    public Integer cachedHash = null;
    public final int color;

    public SolidColor(int color) {
        this.color = color;
    }

    public final int hash() {
        Number cached = this.cachedHash;
        if (cached != null) {
            return cached.intValue();
        } else {
            // No mixing is done, so colour 5 hashes to 5, and different colours never share a
            // hash.
            int result = this.color;
            this.cachedHash = result;
            return result;
        }
    }
}
