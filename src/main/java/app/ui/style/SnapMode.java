/*
 * Fixed set of two snapping modes.
 */
package app.ui.style;

public enum SnapMode {
    NONE,
    SINGLE;
}
