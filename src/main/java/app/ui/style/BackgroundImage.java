/*
 * Background variant that holds an ImageFill payload fixed at construction.
 */
package app.ui.style;

public final class BackgroundImage extends Background {
    public final ImageFill value;

    public BackgroundImage(ImageFill value) {
        this.value = value;
    }
}
