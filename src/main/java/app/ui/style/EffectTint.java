package app.ui.style;

/**
 * Variant of Effect carrying a Tint as its only payload, fixed at construction.
 */
public final class EffectTint extends Effect {
    public final Tint value;

    public EffectTint(Tint value) {
        this.value = value;
    }
}
