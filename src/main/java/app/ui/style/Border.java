/*
 * Sum type for border settings in which each concrete subclass wraps one payload. hash() picks the
 * variant with instanceof checks, adds a per-variant offset to the payload's own hash, and caches
 * the result on the instance.
 */
package app.ui.style;

import errors.UnexpectedVariantException;
import hashing.Hashable;

public abstract class Border implements Hashable {
    /**
     * Holds null until hash() first runs, then holds the stored result; being public, anything
     * that writes it changes what later hash() calls return.
     */
    public Integer cachedHash = null;

    public final int hash() {
        Number cached = this.cachedHash;
        if (cached != null) {
            return cached.intValue();
        } else {
            int result;
            // Offsets are multiples of 31 (31 up to 248), so equal payload hashes in different
            // variants still differ; for example, a BorderRadius whose Measure hashes to 10 gives
            // 72.
            if (this instanceof BorderWidth) {
                result = ((BorderWidth) this).value.hash() + 31;
            } else if (this instanceof BorderRadius) {
                result = ((BorderRadius) this).value.hash() + 62;
            } else if (this instanceof BorderInset) {
                result = ((BorderInset) this).value.hash() + 93;
            } else if (this instanceof BorderColor) {
                result = ((BorderColor) this).value.hash() + 124;
            } else if (this instanceof BorderStyle) {
                result = ((BorderStyle) this).value.hash() + 155;
            } else if (this instanceof BorderOutset) {
                result = ((BorderOutset) this).value.hash() + 186;
            } else if (this instanceof BorderPattern) {
                result = ((BorderPattern) this).value.hash() + 217;
            } else {
                // A subclass not in this chain throws instead of returning a hash, so any new
                // variant needs its own branch here.
                if (!(this instanceof BorderImage)) {
                    throw new UnexpectedVariantException(0);
                }

                result = ((BorderImage) this).value.hash() + 248;
            }

            // Later calls return this stored value without recomputing it, so a payload that
            // changes after the first call is not reflected.
            this.cachedHash = result;
            return result;
        }
    }
}
