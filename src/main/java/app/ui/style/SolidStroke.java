package app.ui.style;

import hashing.Hashable;

/**
 * An unbroken line of a width and an ARGB color; the hash combines both.
 */
public final class SolidStroke implements Hashable {
    public Integer cachedHash = null;
    public final Measure width;
    public final int color;

    public SolidStroke(Measure width, int color) {
        this.width = width;
        this.color = color;
    }

    public final int hash() {
        Number cached = this.cachedHash;
        if (cached != null) {
            return cached.intValue();
        } else {
            int result = 31 * this.width.hash() + this.color;
            this.cachedHash = result;
            return result;
        }
    }
}
