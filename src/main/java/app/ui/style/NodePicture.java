/*
 * Node variant that holds a Picture payload fixed at construction.
 */
package app.ui.style;

public final class NodePicture extends Node {
    public final Picture value;

    public NodePicture(Picture value) {
        this.value = value;
    }
}
