package app.ui.style;

/**
 * Sum type whose variants are the Stretch* classes, each carrying one payload.
 */
public abstract class Stretch {
}
