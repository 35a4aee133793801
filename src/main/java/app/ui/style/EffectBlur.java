package app.ui.style;

/**
 * Variant of Effect carrying a Blur as its only payload, fixed at construction.
 */
public final class EffectBlur extends Effect {
    public final Blur value;

    public EffectBlur(Blur value) {
        this.value = value;
    }
}
