/*
 * Size variant that holds a FixedSize payload fixed at construction.
 */
package app.ui.style;

public final class SizeFixed extends Size {
    public final FixedSize value;

    public SizeFixed(FixedSize value) {
        this.value = value;
    }
}
