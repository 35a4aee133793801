/*
 * Timing variant that holds a BounceTiming payload fixed at construction.
 */
package app.ui.style;

public final class TimingBounce extends Timing {
    public final BounceTiming value;

    public TimingBounce(BounceTiming value) {
        this.value = value;
    }
}
