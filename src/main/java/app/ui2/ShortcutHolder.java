/*
 * Marker interface with no members; ShortcutState implements it.
 */
package app.ui2;

public interface ShortcutHolder {
}
