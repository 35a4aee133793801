/*
 * Wraps one Property and hashes it through its hashCode, caching the result.
 */
package app.ui.style;

import hashing.Hashable;
import props.Property;

public final class Dimension implements Hashable {
    /**
     * Holds a Seed built from 23; hash() below does not read it.
     */
    public static final Seed HASH_SEED = new Seed(23);
    public Integer cachedHash = null;
    public final Property value;

    public Dimension(Property value) {
        this.value = value;
    }

    public final int hash() {
        Number cached = this.cachedHash;
        if (cached != null) {
            return cached.intValue();
        } else {
            int result;
            Property value = this.value;
            // A null property hashes to 0, so every Dimension with a null value shares the same
            // hash.
            if (value != null) {
                result = value.hashCode();
            } else {
                result = 0;
            }

            this.cachedHash = result;
            return result;
        }
    }
}
