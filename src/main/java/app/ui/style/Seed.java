package app.ui.style;

/**
 * Fixed starting value for a hash.
 */
public final class Seed {
    public final int value;

    public Seed(int value) {
        this.value = value;
    }
}
