package app.ui.style;

/**
 * Variant of Border holding a Pattern; Border.hash adds 217 to its hash.
 */
public final class BorderPattern extends Border {
    public final Pattern value;

    public BorderPattern(Pattern value) {
        this.value = value;
    }
}
