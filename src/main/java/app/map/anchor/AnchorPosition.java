package app.map.anchor;

/**
 * Enumerates three anchor positions as plain constants with no behavior.
 */
public enum AnchorPosition {
    CENTER,
    BOTTOM_UPPER,
    BOTTOM_LOWER
}
