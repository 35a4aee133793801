package app.ui.style;

/**
 * Variant of Effect carrying a Rotation as its only payload, fixed at construction.
 */
public final class EffectRotate extends Effect {
    public final Rotation value;

    public EffectRotate(Rotation value) {
        this.value = value;
    }
}
