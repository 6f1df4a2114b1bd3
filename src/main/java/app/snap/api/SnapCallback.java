package app.snap.api;

import app.gps.LocationSubscriber;

/**
 * Adds nothing to LocationSubscriber, so its whole contract comes from that interface.
 */
public interface SnapCallback extends LocationSubscriber {

}
