package app.ui.style;

import hashing.Hashable;

/**
 * An image taken from a URL; the hash is the URL's hashCode.
 */
public final class ImageFill implements Hashable {
    public Integer cachedHash = null;
    public final String url;

    public ImageFill(String url) {
        this.url = url;
    }

    public final int hash() {
        Number cached = this.cachedHash;
        if (cached != null) {
            return cached.intValue();
        } else {
            int result = this.url.hashCode();
            this.cachedHash = result;
            return result;
        }
    }
}
