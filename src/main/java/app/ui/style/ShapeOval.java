/*
 * Shape variant that holds an Oval payload fixed at construction.
 */
package app.ui.style;

public final class ShapeOval extends Shape {
    public final Oval value;

    public ShapeOval(Oval value) {
        this.value = value;
    }
}
