/*
 * Source variant that holds an Asset payload fixed at construction.
 */
package app.ui.style;

public final class SourceAsset extends Source {
    public final Asset value;

    public SourceAsset(Asset value) {
        this.value = value;
    }
}
