/*
 * Abstract base for map events; neither constructor keeps its argument.
 */
package app.map.mvvm;


public abstract class MapEvent {

	public MapEvent() {
	}

	public MapEvent(Object marker) {
	}
}
