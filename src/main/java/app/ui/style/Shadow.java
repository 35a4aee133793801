/*
 * Wraps one Extent; its hash is the Extent's hash plus 31 and is cached after the first call.
 */
package app.ui.style;

import hashing.Hashable;

public final class Shadow implements Hashable {
    public Integer cachedHash = null;
    public final Extent value;

    public Shadow(Extent value) {
        this.value = value;
    }

    public final int hash() {
        Number cached = this.cachedHash;
        int result;
        if (cached != null) {
            result = cached.intValue();
        } else {
            // The value is not null-checked, so a Shadow built with null throws here; an Extent
            // hashing to 9 gives 40.
            result = this.value.hash() + 31;
            this.cachedHash = result;
        }

        return result;
    }
}
