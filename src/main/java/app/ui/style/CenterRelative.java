/*
 * Center variant that holds a RelativeCenter payload fixed at construction.
 */
package app.ui.style;

public final class CenterRelative extends Center {
    public final RelativeCenter value;

    public CenterRelative(RelativeCenter value) {
        this.value = value;
    }
}
