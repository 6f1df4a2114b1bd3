/*
 * Empty marker type; PolylineBuilder casts any non-null Marker it receives to
 * ClusterBuilder.Point2.
 */
package app.map.overlay;

public interface Marker {}
