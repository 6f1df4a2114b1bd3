/*
 * Declares no methods, so implementing it adds no behaviour.
 */
package app.search3;

public interface Marker {
}
