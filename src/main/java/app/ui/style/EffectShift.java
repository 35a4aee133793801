package app.ui.style;

/**
 * Variant of Effect carrying a Shift as its only payload, fixed at construction.
 */
public final class EffectShift extends Effect {
    public final Shift value;

    public EffectShift(Shift value) {
        this.value = value;
    }
}
