/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package app.request;

public interface RequestMarker {
}
