/*
 * Empty interface with no members, so implementing it requires nothing.
 */
package app.callbacks2;

public interface Marker {
}
