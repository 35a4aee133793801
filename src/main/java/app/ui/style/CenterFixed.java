/*
 * Center variant that holds a FixedCenter payload fixed at construction.
 */
package app.ui.style;

public final class CenterFixed extends Center {
    public final FixedCenter value;

    public CenterFixed(FixedCenter value) {
        this.value = value;
    }
}
