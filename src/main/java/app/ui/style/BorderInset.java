package app.ui.style;

/**
 * Variant of Border holding a Measure; Border.hash adds 93 to its hash.
 */
public final class BorderInset extends Border {
    public final Measure value;

    public BorderInset(Measure value) {
        this.value = value;
    }
}
