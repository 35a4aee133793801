package app.ui.style;

/**
 * Sum type whose variants are the Center* classes, each carrying one payload.
 */
public abstract class Center {
}
