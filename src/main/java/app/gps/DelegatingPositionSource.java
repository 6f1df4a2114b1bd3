/*
 * Returns the track of whatever Timeout is currently assigned to delegate, or null while none is
 * set.
 */
package app.gps;

import app.model2.LocationList;

public final class DelegatingPositionSource implements PositionSource, Timeout {
    public Timeout delegate;

    @Override
    public LocationList getTrack() {
        Timeout timeout = this.delegate;
        return timeout != null ? timeout.getTrack() : null;
    }
}
