package app.ui.style;

/**
 * Payload with no members read in this package.
 */
public final class Glow {
}
