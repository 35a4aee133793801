package app.ui.style;

/**
 * Part of a Block with no members read in this package.
 */
public final class Layout {
}
