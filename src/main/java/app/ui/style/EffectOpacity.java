package app.ui.style;

/**
 * Variant of Effect carrying an Opacity as its only payload, fixed at construction.
 */
public final class EffectOpacity extends Effect {
    public final Opacity value;

    public EffectOpacity(Opacity value) {
        this.value = value;
    }
}
