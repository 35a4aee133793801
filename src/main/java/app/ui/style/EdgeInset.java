package app.ui.style;

/**
 * Variant of Edge carrying an Inset as its only payload, fixed at construction.
 */
public final class EdgeInset extends Edge {
    public final Inset value;

    public EdgeInset(Inset value) {
        this.value = value;
    }
}
