/*
 * Declares no members, so implementing it just tags a type.
 */
package app.util;

public interface Marker {
}
