package app.map.draw;

/**
 * An entry drawn on the map that a tap can select; the gesture listeners receive the nearest one.
 */
public interface ActivePoint {
}
