package app.ui.style;

/**
 * Variant of Border holding a Measure; Border.hash adds 31 to its hash.
 */
public final class BorderWidth extends Border {
    public final Measure value;

    public BorderWidth(Measure value) {
        this.value = value;
    }
}
