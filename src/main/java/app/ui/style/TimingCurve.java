/*
 * Timing variant that holds a Curve payload fixed at construction.
 */
package app.ui.style;

public final class TimingCurve extends Timing {
    public final Curve value;

    public TimingCurve(Curve value) {
        this.value = value;
    }
}
