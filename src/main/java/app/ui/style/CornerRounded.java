package app.ui.style;

/**
 * Variant of Corner holding a RoundedCorner; Corner.hash adds 31 to its hash.
 */
public final class CornerRounded extends Corner {
    public final RoundedCorner value;

    public CornerRounded(RoundedCorner value) {
        this.value = value;
    }
}
