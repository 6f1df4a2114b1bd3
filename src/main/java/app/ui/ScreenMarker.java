/*
 * Declares an empty interface with no members for marking types.
 */
package app.ui;

public interface ScreenMarker {
}
