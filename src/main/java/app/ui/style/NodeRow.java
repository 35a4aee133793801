/*
 * Node variant that holds a Row payload fixed at construction.
 */
package app.ui.style;

public final class NodeRow extends Node {
    public final Row value;

    public NodeRow(Row value) {
        this.value = value;
    }
}
