/*
 * Holds two raw lists of gradient stops; the hash is the sum of every stop's hash across both
 * lists and is cached.
 */
package app.ui.style;

import hashing.Hashable;
import java.util.List;

public final class Gradient implements Hashable {
    public Integer cachedHash = null;
    public final List first;
    public final List second;

    public Gradient(List first, List second) {
        this.first = first;
        this.second = second;
    }

    public final int hash() {
        Number cached = this.cachedHash;
        if (cached != null) {
            return cached.intValue();
        } else {
            // A null list adds 0. Addition ignores order, so reordering stops or moving a stop
            // from one list to the other keeps the same hash; stops hashing to 2 and 5 in first
            // and to 3 in second give 10.
            int firstSum = 0;
            if (this.first != null) {
                for (Object stop : this.first) {
                    // Each element is cast to GradientStop, so any other element type throws
                    // ClassCastException.
                    firstSum += ((GradientStop) stop).hash();
                }
            }

            int secondSum = 0;
            if (this.second != null) {
                for (Object stop : this.second) {
                    secondSum += ((GradientStop) stop).hash();
                }
            }

            int result = firstSum + secondSum;
            this.cachedHash = result;
            return result;
        }
    }
}
