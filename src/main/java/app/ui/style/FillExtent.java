/*
 * Fill variant that holds an Extent payload fixed at construction.
 */
package app.ui.style;

public final class FillExtent extends Fill {
    public final Extent value;

    public FillExtent(Extent value) {
        this.value = value;
    }
}
