/*
 * Node variant that holds a Media payload fixed at construction.
 */
package app.ui.style;

public final class NodeMedia extends Node {
    public final Media value;

    public NodeMedia(Media value) {
        this.value = value;
    }
}
