/*
 * Appearance variant that holds a Span payload fixed at construction.
 */
package app.ui.style;

public final class AppearanceFilled extends Appearance {
    public final Span value;

    public AppearanceFilled(Span value) {
        this.value = value;
    }
}
