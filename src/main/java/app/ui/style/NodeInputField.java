/*
 * Node variant that holds an InputField payload fixed at construction.
 */
package app.ui.style;

public final class NodeInputField extends Node {
    public final InputField value;

    public NodeInputField(InputField value) {
        this.value = value;
    }
}
