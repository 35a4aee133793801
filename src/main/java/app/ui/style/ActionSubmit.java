/*
 * Action variant that holds a SubmitAction payload fixed at construction.
 */
package app.ui.style;

public final class ActionSubmit extends Action {
    public final SubmitAction value;

    public ActionSubmit(SubmitAction value) {
        this.value = value;
    }
}
