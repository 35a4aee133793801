package app.ui.style;

/**
 * Sum type whose variants are the Appearance* classes, each carrying one payload.
 */
public abstract class Appearance {
}
