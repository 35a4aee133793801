/*
 * Padding variant that holds a UniformPadding payload fixed at construction.
 */
package app.ui.style;

public final class PaddingUniform extends Padding {
    public final UniformPadding value;

    public PaddingUniform(UniformPadding value) {
        this.value = value;
    }
}
