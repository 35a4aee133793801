package app.ui.style;

/**
 * Variant of Spacing holding a ClassHash; Spacing.hash adds 62 to its hash.
 */
public final class SpacingAuto extends Spacing {
    public final ClassHash value;

    public SpacingAuto(ClassHash value) {
        this.value = value;
    }
}
