package app.ui.style;

import hashing.Hashable;

/**
 * Pairs a Source with a numeric id; both are fixed at construction, and the hash combines both.
 */
public final class SourceRef implements Hashable {
    public Integer cachedHash = null;
    public final Source source;
    public final long id;

    public SourceRef(Source source, long id) {
        this.source = source;
        this.id = id;
    }

    public final int hash() {
        Number cached = this.cachedHash;
        if (cached != null) {
            return cached.intValue();
        } else {
            int result = 31 * this.source.hashCode() + Long.hashCode(this.id);
            this.cachedHash = result;
            return result;
        }
    }
}
