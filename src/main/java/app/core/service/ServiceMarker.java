/*
 * Marker interface with no members of its own, extending BaseMarker; AppComponents.getEventSink
 * returns this type.
 */
package app.core.service;

public interface ServiceMarker extends BaseMarker {
}
