/*
 * Timing variant that holds a SpringTiming payload fixed at construction.
 */
package app.ui.style;

public final class TimingSpring extends Timing {
    public final SpringTiming value;

    public TimingSpring(SpringTiming value) {
        this.value = value;
    }
}
