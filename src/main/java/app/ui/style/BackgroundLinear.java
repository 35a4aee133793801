/*
 * Background variant that holds a LinearGradient payload fixed at construction.
 */
package app.ui.style;

public final class BackgroundLinear extends Background {
    public final LinearGradient value;

    public BackgroundLinear(LinearGradient value) {
        this.value = value;
    }
}
