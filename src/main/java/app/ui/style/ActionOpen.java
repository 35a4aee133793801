/*
 * Action variant that holds an OpenAction payload fixed at construction.
 */
package app.ui.style;

public final class ActionOpen extends Action {
    public final OpenAction value;

    public ActionOpen(OpenAction value) {
        this.value = value;
    }
}
