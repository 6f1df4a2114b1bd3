/*
 * Marker interface with no members; it imposes no methods on implementing types.
 */
package app.events;

public interface SearchEventMarker {
}
