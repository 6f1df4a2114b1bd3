/*
 * Narrows the gesture handler to a layer type and adds no methods of its own.
 */
package app.map.listeners;

public interface MapLayer extends MapGestureHandler {}
