/*
 * Padding variant that holds an AxisPadding payload fixed at construction.
 */
package app.ui.style;

public final class PaddingAxis extends Padding {
    public final AxisPadding value;

    public PaddingAxis(AxisPadding value) {
        this.value = value;
    }
}
