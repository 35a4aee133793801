package app.ui.style;

/**
 * Variant of Border holding an ImageFill; Border.hash adds 248 to its hash.
 */
public final class BorderImage extends Border {
    public final ImageFill value;

    public BorderImage(ImageFill value) {
        this.value = value;
    }
}
