package app.snap.api;

import app.gps.LocationListener;

/**
 * Adds nothing to LocationListener, so its whole contract comes from that interface.
 */
public interface SnapCallback extends LocationListener {

}
