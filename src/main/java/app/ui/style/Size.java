/*
 * Two-variant size sum type whose hash adds 31 for SizeRelative or 62 for SizeFixed to the payload
 * hash and caches it.
 */
package app.ui.style;

import errors.UnexpectedVariantException;
import hashing.Hashable;

public abstract class Size implements Hashable {
    public Integer cachedHash = null;

    public final int hash() {
        Number cached = this.cachedHash;
        if (cached != null) {
            return cached.intValue();
        } else {
            int result;
            if (this instanceof SizeRelative) {
                result = ((SizeRelative) this).value.hash() + 31;
            } else {
                // Any other subclass throws, and a null payload fails when its hash() is called.
                if (!(this instanceof SizeFixed)) {
                    throw new UnexpectedVariantException(0);
                }

                result = ((SizeFixed) this).value.hash() + 62;
            }

            this.cachedHash = result;
            return result;
        }
    }
}
