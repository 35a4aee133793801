/*
 * Node variant that holds a Box payload fixed at construction.
 */
package app.ui.style;

public final class NodeBox extends Node {
    public final Box value;

    public NodeBox(Box value) {
        this.value = value;
    }
}
