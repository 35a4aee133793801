/*
 * Fill variant that holds a Dimension payload fixed at construction.
 */
package app.ui.style;

public final class FillDimension extends Fill {
    public final Dimension value;

    public FillDimension(Dimension value) {
        this.value = value;
    }
}
