package app.ui.style;

/**
 * Variant of Effect carrying a Zoom as its only payload, fixed at construction.
 */
public final class EffectZoom extends Effect {
    public final Zoom value;

    public EffectZoom(Zoom value) {
        this.value = value;
    }
}
