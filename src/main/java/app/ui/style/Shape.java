package app.ui.style;

/**
 * Sum type whose variants are the Shape* classes, each carrying one payload.
 */
public abstract class Shape {
}
