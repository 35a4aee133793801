package app.ui.style;

/**
 * Sum type whose variants are the Source* classes, each carrying one payload.
 */
public abstract class Source {
}
