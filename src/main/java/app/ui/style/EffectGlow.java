package app.ui.style;

/**
 * Variant of Effect carrying a Glow as its only payload, fixed at construction.
 */
public final class EffectGlow extends Effect {
    public final Glow value;

    public EffectGlow(Glow value) {
        this.value = value;
    }
}
