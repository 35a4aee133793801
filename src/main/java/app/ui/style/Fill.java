/*
 * Three-variant sum type for a size fill (weight, dimension or extent). value() returns whichever
 * payload the variant holds, as an untyped Object, and hash() adds 31, 62 or 93 to that payload's
 * hash and caches the sum.
 */
package app.ui.style;

import errors.UnexpectedVariantException;
import hashing.Hashable;

public abstract class Fill implements Hashable {
    public Integer cachedHash = null;

    /**
     * Callers receive Object and must cast it, knowing which variant they hold.
     */
    public final Object value() {
        Object content;
        if (this instanceof FillWeight) {
            content = ((FillWeight) this).value;
        } else if (this instanceof FillDimension) {
            content = ((FillDimension) this).value;
        } else {
            // Unknown subclasses throw in both value() and hash().
            if (!(this instanceof FillExtent)) {
                throw new UnexpectedVariantException(0);
            }

            content = ((FillExtent) this).value;
        }

        return content;
    }

    public final int hash() {
        Number cached = this.cachedHash;
        if (cached != null) {
            return cached.intValue();
        } else {
            int result;
            if (this instanceof FillWeight) {
                // For example, a FillWeight whose Weight hashes to 7 gives 38, and a FillDimension
                // with a null property gives 0 + 62 = 62.
                result = ((FillWeight) this).value.hash() + 31;
            } else if (this instanceof FillDimension) {
                result = ((FillDimension) this).value.hash() + 62;
            } else {
                if (!(this instanceof FillExtent)) {
                    throw new UnexpectedVariantException(0);
                }

                result = ((FillExtent) this).value.hash() + 93;
            }

            this.cachedHash = result;
            return result;
        }
    }
}
