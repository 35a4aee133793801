package app.ui.style;

/**
 * Variant of Padding holding an Insets; Padding.hash adds 93 to its hash.
 */
public final class PaddingAbsolute extends Padding {
    public final Insets value;

    public PaddingAbsolute(Insets value) {
        this.value = value;
    }
}
