/*
 * Appearance variant that holds a Pattern payload fixed at construction.
 */
package app.ui.style;

public final class AppearancePattern extends Appearance {
    public final Pattern value;

    public AppearancePattern(Pattern value) {
        this.value = value;
    }
}
