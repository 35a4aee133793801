/*
 * Timing variant that holds a LinearTiming payload fixed at construction.
 */
package app.ui.style;

public final class TimingLinear extends Timing {
    public final LinearTiming value;

    public TimingLinear(LinearTiming value) {
        this.value = value;
    }
}
