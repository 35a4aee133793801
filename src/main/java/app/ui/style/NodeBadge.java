/*
 * Node variant that holds a Badge payload fixed at construction.
 */
package app.ui.style;

public final class NodeBadge extends Node {
    public final Badge value;

    public NodeBadge(Badge value) {
        this.value = value;
    }
}
