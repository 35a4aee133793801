/*
 * Appearance variant that holds a Measure payload fixed at construction.
 */
package app.ui.style;

public final class AppearanceMeasure extends Appearance {
    public final Measure value;

    public AppearanceMeasure(Measure value) {
        this.value = value;
    }
}
