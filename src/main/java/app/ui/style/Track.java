package app.ui.style;

/**
 * Sum type whose variants are the Track* classes, each carrying one payload.
 */
public abstract class Track {
}
