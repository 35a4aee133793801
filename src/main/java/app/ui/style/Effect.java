package app.ui.style;

/**
 * Sum type whose variants are the Effect* classes, each carrying one payload.
 */
public abstract class Effect {
}
