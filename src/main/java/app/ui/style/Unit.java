/*
 * Fixed set of three length units used for measurements.
 */
package app.ui.style;

public enum Unit {
    DP,
    SP,
    PX;
}
