/*
 * Background variant that holds a NinePatch payload fixed at construction.
 */
package app.ui.style;

public final class BackgroundNinePatch extends Background {
    public final NinePatch value;

    public BackgroundNinePatch(NinePatch value) {
        this.value = value;
    }
}
