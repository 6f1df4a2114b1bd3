/*
 * Combines the view animation and GPS listener interfaces into one type, adding nothing.
 */
package app.floating;

import app.gps.GpsListener;

public interface FloatingIconListener extends ViewAnimationListener, GpsListener {
}
