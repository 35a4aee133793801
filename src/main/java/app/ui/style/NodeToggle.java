/*
 * Node variant that holds a Toggle payload fixed at construction.
 */
package app.ui.style;

public final class NodeToggle extends Node {
    public final Toggle value;

    public NodeToggle(Toggle value) {
        this.value = value;
    }
}
