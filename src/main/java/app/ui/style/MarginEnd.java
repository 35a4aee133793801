/*
 * Margin variant that holds a Measure payload for the end side.
 */
package app.ui.style;

public final class MarginEnd extends Margin {
    public final Measure value;

    public MarginEnd(Measure value) {
        this.value = value;
    }
}
