/*
 * Background variant that holds a SolidColor payload fixed at construction.
 */
package app.ui.style;

public final class BackgroundSolid extends Background {
    public final SolidColor value;

    public BackgroundSolid(SolidColor value) {
        this.value = value;
    }
}
