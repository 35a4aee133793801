/*
 * Stroke variant that holds a SolidStroke payload fixed at construction.
 */
package app.ui.style;

public final class StrokeSolid extends Stroke {
    public final SolidStroke value;

    public StrokeSolid(SolidStroke value) {
        this.value = value;
    }
}
