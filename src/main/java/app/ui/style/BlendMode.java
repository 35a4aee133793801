/*
 * Fixed set of six modes for combining drawn colors.
 */
package app.ui.style;

public enum BlendMode {
    SOURCE_IN,
    SOURCE_ATOP,
    DARKEN,
    LIGHTEN,
    MULTIPLY,
    SCREEN;
}
