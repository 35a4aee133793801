package app.ui.style;

/**
 * Sum type whose variants are the Action* classes, each carrying one payload.
 */
public abstract class Action {
}
