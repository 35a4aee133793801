/*
 * Shape variant that holds a Rect payload fixed at construction.
 */
package app.ui.style;

public final class ShapeRect extends Shape {
    public final Rect value;

    public ShapeRect(Rect value) {
        this.value = value;
    }
}
