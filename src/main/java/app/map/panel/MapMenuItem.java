/*
 * Marker type for the entries in DisplayState.menuItems; it declares no members.
 */
package app.map.panel;

public interface MapMenuItem {
}
