/*
 * Node variant that holds a Card payload fixed at construction.
 */
package app.ui.style;

public final class NodeCard extends Node {
    public final Card value;

    public NodeCard(Card value) {
        this.value = value;
    }
}
