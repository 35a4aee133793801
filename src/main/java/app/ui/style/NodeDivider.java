/*
 * Node variant that holds a Divider payload fixed at construction.
 */
package app.ui.style;

public final class NodeDivider extends Node {
    public final Divider value;

    public NodeDivider(Divider value) {
        this.value = value;
    }
}
