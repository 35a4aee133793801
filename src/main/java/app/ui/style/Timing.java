package app.ui.style;

/**
 * Sum type whose variants are the Timing* classes, each carrying one payload.
 */
public abstract class Timing {
}
