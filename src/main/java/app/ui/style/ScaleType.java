/*
 * Fixed set of four image scaling modes.
 */
package app.ui.style;

public enum ScaleType {
    FILL,
    NO_SCALE,
    FIT,
    STRETCH;
}
