/*
 * Stores a rotation in degrees and a scale factor; hash() computes their combined value on its
 * first call and then returns cachedHash, which stays valid because both doubles are final.
 */
package app.ui.style;

import hashing.Hashable;

/**
 * Rotation in degrees and scale factor; the hash combines both.
 */
public final class Transform implements Hashable {
    public Integer cachedHash = null;
    public final double rotation;
    public final double scale;

    public Transform(double rotation, double scale) {
        this.rotation = rotation;
        this.scale = scale;
    }

    public final int hash() {
        Number cached = this.cachedHash;
        if (cached != null) {
            return cached.intValue();
        } else {
            // For example, rotation 0.0 and scale 1.0 give 31 * 0 + 1072693248, which is
            // 1072693248.
            int result = 31 * Double.hashCode(this.rotation) + Double.hashCode(this.scale);
            this.cachedHash = result;
            return result;
        }
    }
}
