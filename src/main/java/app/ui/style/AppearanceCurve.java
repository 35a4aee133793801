/*
 * Appearance variant that holds a Curve payload fixed at construction.
 */
package app.ui.style;

public final class AppearanceCurve extends Appearance {
    public final Curve value;

    public AppearanceCurve(Curve value) {
        this.value = value;
    }
}
