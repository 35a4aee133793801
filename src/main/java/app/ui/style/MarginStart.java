/*
 * Margin variant that holds a Measure payload for the start side.
 */
package app.ui.style;

public final class MarginStart extends Margin {
    public final Measure value;

    public MarginStart(Measure value) {
        this.value = value;
    }
}
