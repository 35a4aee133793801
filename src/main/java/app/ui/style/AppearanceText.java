/*
 * Appearance variant wrapping a Span payload that is set at construction.
 */
package app.ui.style;

public final class AppearanceText extends Appearance {
    public final Span value;

    public AppearanceText(Span value) {
        this.value = value;
    }
}
