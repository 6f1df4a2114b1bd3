/*
 * Empty tagging interface with no methods, implemented by ConfigIconsRequest.
 */
package app.server.request;

public interface PlaceMarker {
}
