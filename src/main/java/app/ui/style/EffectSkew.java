package app.ui.style;

/**
 * Variant of Effect carrying a Skew as its only payload, fixed at construction.
 */
public final class EffectSkew extends Effect {
    public final Skew value;

    public EffectSkew(Skew value) {
        this.value = value;
    }
}
