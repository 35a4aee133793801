/*
 * Timing variant that holds a StepTiming payload fixed at construction.
 */
package app.ui.style;

public final class TimingStep extends Timing {
    public final StepTiming value;

    public TimingStep(StepTiming value) {
        this.value = value;
    }
}
