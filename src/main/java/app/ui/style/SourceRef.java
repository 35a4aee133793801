package app.ui.style;

import hashing.Hashable;

/**
 * Pairs a Source with a numeric id; both are fixed at construction.
 */
public final class SourceRef implements Hashable {
    public final Source source;
    public final long id;

    public SourceRef(Source source, long id) {
        this.source = source;
        this.id = id;
    }
}
