/*
 * Node variant that holds a Spinner payload fixed at construction.
 */
package app.ui.style;

public final class NodeSpinner extends Node {
    public final Spinner value;

    public NodeSpinner(Spinner value) {
        this.value = value;
    }
}
