/*
 * Fill variant that holds a Weight payload fixed at construction.
 */
package app.ui.style;

public final class FillWeight extends Fill {
    public final Weight value;

    public FillWeight(Weight value) {
        this.value = value;
    }
}
