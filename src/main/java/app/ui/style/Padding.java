/*
 * Five-variant padding sum type. hash() tests the subclass in a fixed order, adds an offset of 31
 * times the variant's position (31 to 155) to the payload hash, and caches the result.
 */
package app.ui.style;

import errors.UnexpectedVariantException;
import hashing.Hashable;

public abstract class Padding implements Hashable {
    public Integer cachedHash = null;

    public final int hash() {
        Number cached = this.cachedHash;
        if (cached != null) {
            return cached.intValue();
        } else {
            int result;
            // For example, a PaddingAxis whose AxisPadding hashes to 20 gives 144, and a
            // PaddingInset with the same payload hash gives 51.
            if (this instanceof PaddingInset) {
                result = ((PaddingInset) this).value.hash() + 31;
            } else if (this instanceof PaddingUniform) {
                result = ((PaddingUniform) this).value.hash() + 62;
            } else if (this instanceof PaddingAbsolute) {
                result = ((PaddingAbsolute) this).value.hash() + 93;
            } else if (this instanceof PaddingAxis) {
                result = ((PaddingAxis) this).value.hash() + 124;
            } else {
                // Unlisted subclasses throw rather than fall back to a default hash.
                if (!(this instanceof PaddingFraction)) {
                    throw new UnexpectedVariantException(0);
                }

                result = ((PaddingFraction) this).value.hash() + 155;
            }

            this.cachedHash = result;
            return result;
        }
    }
}
