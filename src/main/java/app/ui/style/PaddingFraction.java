/*
 * Padding variant that holds a Fraction payload fixed at construction.
 */
package app.ui.style;

public final class PaddingFraction extends Padding {
    public final Fraction value;

    public PaddingFraction(Fraction value) {
        this.value = value;
    }
}
