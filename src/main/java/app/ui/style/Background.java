package app.ui.style;

/**
 * Sum type whose variants are the Background* classes, each carrying one payload.
 */
public abstract class Background {
}
