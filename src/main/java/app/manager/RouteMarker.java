/*
 * Marker interface without methods; RouteHolder implements it.
 */
package app.manager;

public interface RouteMarker { }
