/*
 * Node variant that holds a TabStrip payload fixed at construction.
 */
package app.ui.style;

public final class NodeTabStrip extends Node {
    public final TabStrip value;

    public NodeTabStrip(TabStrip value) {
        this.value = value;
    }
}
