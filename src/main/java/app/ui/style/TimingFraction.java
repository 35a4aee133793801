/*
 * Timing variant that holds a Fraction payload fixed at construction.
 */
package app.ui.style;

public final class TimingFraction extends Timing {
    public final Fraction value;

    public TimingFraction(Fraction value) {
        this.value = value;
    }
}
