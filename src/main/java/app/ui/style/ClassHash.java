/*
 * Payload-free marker whose hash is derived from its class alone, so all instances hash the same.
 */
package app.ui.style;

import hashing.Hashable;

public final class ClassHash implements Hashable {
    public Integer cachedHash = null;

    public ClassHash() {
    }

    public final int hash() {
        Number cached = this.cachedHash;
        if (cached != null) {
            return cached.intValue();
        } else {
            // Class.hashCode is the identity hash of the class object, which stays stable within
            // one JVM run but can differ between runs.
            int result = ClassHash.class.hashCode();
            this.cachedHash = result;
            return result;
        }
    }
}
