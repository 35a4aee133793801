package app.ui.style;

/**
 * Variant of Border holding a SolidColor; Border.hash adds 124 to its hash.
 */
public final class BorderColor extends Border {
    public final SolidColor value;

    public BorderColor(SolidColor value) {
        this.value = value;
    }
}
