package app.ui.style;

/**
 * Sum type whose variants are the Alignment* classes, each carrying one payload.
 */
public abstract class Alignment {
}
