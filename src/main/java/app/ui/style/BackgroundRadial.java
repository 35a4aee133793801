/*
 * Background variant that holds a RadialGradient payload fixed at construction.
 */
package app.ui.style;

public final class BackgroundRadial extends Background {
    public final RadialGradient value;

    public BackgroundRadial(RadialGradient value) {
        this.value = value;
    }
}
