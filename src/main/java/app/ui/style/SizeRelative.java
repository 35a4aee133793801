package app.ui.style;

/**
 * Variant of Size holding a Fraction; Size.hash adds 31 to its hash.
 */
public final class SizeRelative extends Size {
    public final Fraction value;

    public SizeRelative(Fraction value) {
        this.value = value;
    }
}
