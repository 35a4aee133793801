package app.ui.style;

/**
 * Sum type whose variants are the Edge* classes, each carrying one payload.
 */
public abstract class Edge {
}
