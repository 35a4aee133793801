package app.ui.style;

/**
 * Sum type whose variants are the Animation* classes, each carrying one payload.
 */
public abstract class Animation {
}
