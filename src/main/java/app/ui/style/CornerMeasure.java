package app.ui.style;

/**
 * Variant of Corner holding a Measure; Corner.hash adds 62 to its hash.
 */
public final class CornerMeasure extends Corner {
    public final Measure value;

    public CornerMeasure(Measure value) {
        this.value = value;
    }
}
