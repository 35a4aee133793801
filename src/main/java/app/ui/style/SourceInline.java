/*
 * Source variant that holds an InlineData payload fixed at construction.
 */
package app.ui.style;

public final class SourceInline extends Source {
    public final InlineData value;

    public SourceInline(InlineData value) {
        this.value = value;
    }
}
