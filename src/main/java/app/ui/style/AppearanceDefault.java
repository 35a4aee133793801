/*
 * Appearance variant that holds a ClassHash payload fixed at construction.
 */
package app.ui.style;

public final class AppearanceDefault extends Appearance {
    public final ClassHash value;

    public AppearanceDefault(ClassHash value) {
        this.value = value;
    }
}
