/*
 * Fixed set of the four rectangle sides.
 */
package app.ui.style;

public enum Side {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM;
}
