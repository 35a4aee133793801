/*
 * Stretch variant that holds a Limit payload fixed at construction.
 */
package app.ui.style;

public final class StretchLimit extends Stretch {
    public final Limit value;

    public StretchLimit(Limit value) {
        this.value = value;
    }
}
