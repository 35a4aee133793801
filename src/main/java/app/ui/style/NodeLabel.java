/*
 * Node variant that holds a Label payload fixed at construction.
 */
package app.ui.style;

public final class NodeLabel extends Node {
    public final Label value;

    public NodeLabel(Label value) {
        this.value = value;
    }
}
