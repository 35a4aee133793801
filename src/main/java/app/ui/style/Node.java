package app.ui.style;

/**
 * Sum type whose variants are the Node* classes, each carrying one payload.
 */
public abstract class Node {
}
