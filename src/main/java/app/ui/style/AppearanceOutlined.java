/*
 * Appearance variant that holds a Span payload, set at construction.
 */
package app.ui.style;

public final class AppearanceOutlined extends Appearance {
    public final Span value;

    public AppearanceOutlined(Span value) {
        this.value = value;
    }
}
