/*
 * Appearance variant that holds a Fraction payload fixed at construction.
 */
package app.ui.style;

public final class AppearanceFraction extends Appearance {
    public final Fraction value;

    public AppearanceFraction(Fraction value) {
        this.value = value;
    }
}
