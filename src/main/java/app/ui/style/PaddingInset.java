/*
 * Padding variant that holds an Inset payload fixed at construction.
 */
package app.ui.style;

public final class PaddingInset extends Padding {
    public final Inset value;

    public PaddingInset(Inset value) {
        this.value = value;
    }
}
