/*
 * Empty interface declaring no methods, so implementers take on nothing.
 */
package app.map.speed.contract;

public interface SpeedOverlayListener {
}
