/*
 * Filter variant that holds a Sepia payload fixed at construction.
 */
package app.ui.style;

public final class FilterSepia extends Filter {
    public final Sepia value;

    public FilterSepia(Sepia value) {
        this.value = value;
    }
}
