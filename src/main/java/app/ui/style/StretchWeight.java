/*
 * Stretch variant that holds a Weight payload fixed at construction.
 */
package app.ui.style;

public final class StretchWeight extends Stretch {
    public final Weight value;

    public StretchWeight(Weight value) {
        this.value = value;
    }
}
