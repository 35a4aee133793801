/*
 * Two-variant sum type for corners whose hash adds a variant offset to the payload hash and caches
 * the result. A CornerRounded payload adds 31 and a CornerMeasure payload adds 62, so a payload
 * hashing to 4 gives 35 or 66.
 */
package app.ui.style;

import errors.UnexpectedVariantException;
import hashing.Hashable;

public abstract class Corner implements Hashable {
    public Integer cachedHash = null;

    public final int hash() {
        Number cached = this.cachedHash;
        if (cached != null) {
            return cached.intValue();
        } else {
            int result;
            if (this instanceof CornerRounded) {
                result = ((CornerRounded) this).value.hash() + 31;
            } else {
                // Any other subclass throws here instead of producing a hash.
                if (!(this instanceof CornerMeasure)) {
                    throw new UnexpectedVariantException(0);
                }

                result = ((CornerMeasure) this).value.hash() + 62;
            }

            this.cachedHash = result;
            return result;
        }
    }
}
