/*
 * Source variant that holds a RemoteLocation payload fixed at construction.
 */
package app.ui.style;

public final class SourceRemote extends Source {
    public final RemoteLocation value;

    public SourceRemote(RemoteLocation value) {
        this.value = value;
    }
}
