/*
 * Node variant that holds a Carousel payload fixed at construction.
 */
package app.ui.style;

public final class NodeCarousel extends Node {
    public final Carousel value;

    public NodeCarousel(Carousel value) {
        this.value = value;
    }
}
