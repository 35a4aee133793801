package app.ui.style;

/**
 * Sum type whose variants are the Filter* classes, each carrying one payload.
 */
public abstract class Filter {
}
