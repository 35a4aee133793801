/*
 * Two-variant margin sum type whose hash adds 31 for MarginStart or 62 for MarginEnd to the
 * Measure payload's hash and caches it.
 */
package app.ui.style;

import errors.UnexpectedVariantException;
import hashing.Hashable;

public abstract class Margin implements Hashable {
    public Integer cachedHash = null;

    public final int hash() {
        Number cached = this.cachedHash;
        if (cached != null) {
            return cached.intValue();
        } else {
            int result;
            if (this instanceof MarginStart) {
                result = ((MarginStart) this).value.hash() + 31;
            } else {
                // Any other subclass throws; a null payload throws when its hash() is called.
                if (!(this instanceof MarginEnd)) {
                    throw new UnexpectedVariantException(0);
                }

                result = ((MarginEnd) this).value.hash() + 62;
            }

            this.cachedHash = result;
            return result;
        }
    }
}
