/*
 * Declares no members; it serves only as a type tag.
 */
package app.gps;

public interface LocationMarker {
}
