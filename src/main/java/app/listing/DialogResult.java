package app.listing;

/**
 * The button a user chose in a dialog. Listeners dispatch on the order: POSITIVE, NEGATIVE,
 * NEUTRAL, then the link of a dialog text.
 */
public enum DialogResult {
    POSITIVE,
    NEGATIVE,
    NEUTRAL,
    LINK_CLICKED
}
