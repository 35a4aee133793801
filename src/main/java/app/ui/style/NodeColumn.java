/*
 * Node variant that holds a Column payload fixed at construction.
 */
package app.ui.style;

public final class NodeColumn extends Node {
    public final Column value;

    public NodeColumn(Column value) {
        this.value = value;
    }
}
