/*
 * Filter variant that holds a Grayscale payload fixed at construction.
 */
package app.ui.style;

public final class FilterGrayscale extends Filter {
    public final Grayscale value;

    public FilterGrayscale(Grayscale value) {
        this.value = value;
    }
}
