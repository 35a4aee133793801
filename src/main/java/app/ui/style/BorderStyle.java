package app.ui.style;

/**
 * Variant of Border holding a Stroke; Border.hash adds 155 to its hash.
 */
public final class BorderStyle extends Border {
    public final Stroke value;

    public BorderStyle(Stroke value) {
        this.value = value;
    }
}
