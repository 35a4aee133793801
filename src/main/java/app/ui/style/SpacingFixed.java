/*
 * Spacing variant that holds a FixedSpacing payload fixed at construction.
 */
package app.ui.style;

public final class SpacingFixed extends Spacing {
    public final FixedSpacing value;

    public SpacingFixed(FixedSpacing value) {
        this.value = value;
    }
}
