/*
 * Empty marker interface with no members.
 */
package net.obderia.icons;

public interface IconMarker {
}
