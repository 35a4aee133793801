package app.ui.style;

import hashing.Hashable;

/**
 * A Measure set in from one Side; the hash combines the Measure hash with the side's position.
 */
public final class Inset implements Hashable {
    public Integer cachedHash = null;
    public final Side side;
    public final Measure amount;

    public Inset(Side side, Measure amount) {
        this.side = side;
        this.amount = amount;
    }

    public final int hash() {
        Number cached = this.cachedHash;
        if (cached != null) {
            return cached.intValue();
        } else {
            int result = 31 * this.amount.hash() + this.side.ordinal();
            this.cachedHash = result;
            return result;
        }
    }
}
