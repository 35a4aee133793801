/*
 * Fixed set of three indicator styles.
 */
package app.ui.style;

public enum IndicatorType {
    SCALE,
    WORM,
    SLIDER;
}
