package app.ui.style;

/**
 * Variant of Border holding a Measure; Border.hash adds 62 to its hash.
 */
public final class BorderRadius extends Border {
    public final Measure value;

    public BorderRadius(Measure value) {
        this.value = value;
    }
}
