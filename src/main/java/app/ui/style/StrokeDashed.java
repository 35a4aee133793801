package app.ui.style;

/**
 * Variant of Stroke holding a Pattern; Stroke.hash adds 62 to its hash.
 */
public final class StrokeDashed extends Stroke {
    public final Pattern value;

    public StrokeDashed(Pattern value) {
        this.value = value;
    }
}
