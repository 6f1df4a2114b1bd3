/*
 * Empty tagging interface with no methods, implemented by SessionRequest and SharedMarkerRequest.
 */
package app.server.request;

public interface UserScopedMarker {
}
