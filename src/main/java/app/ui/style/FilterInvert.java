/*
 * Filter variant that holds an Invert payload fixed at construction.
 */
package app.ui.style;

public final class FilterInvert extends Filter {
    public final Invert value;

    public FilterInvert(Invert value) {
        this.value = value;
    }
}
