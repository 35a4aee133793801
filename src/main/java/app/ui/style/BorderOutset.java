package app.ui.style;

/**
 * Variant of Border holding a Measure; Border.hash adds 186 to its hash.
 */
public final class BorderOutset extends Border {
    public final Measure value;

    public BorderOutset(Measure value) {
        this.value = value;
    }
}
