/*
 * Alignment variant that holds a CustomAlignment payload fixed at construction.
 */
package app.ui.style;

public final class AlignmentCustom extends Alignment {
    public final CustomAlignment value;

    public AlignmentCustom(CustomAlignment value) {
        this.value = value;
    }
}
