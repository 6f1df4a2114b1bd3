/*
 * Collects accepted, non-null positions into a BoundedList created with 3 and hands out a
 * LocationList copy. Both methods synchronize on the collector, and positionLost leaves the list
 * unchanged.
 */
package app.gps;

import app.model2.LocationInfo;
import app.model2.LocationList;
import app.util.BoundedList;

import java.util.List;

public class TrackCollector implements LocationSubscriber {
    public final List<LocationInfo> positions = new BoundedList<>(3);

    @Override
    public synchronized void positionUpdated(boolean accepted, LocationInfo position, float avgSpeed, boolean hasFix) {
        // Rejected updates are skipped, so the track holds only accepted positions.
        if (accepted && position != null) {
            this.positions.add(position);
        }
    }

    @Override
    public void positionLost() {
    }

    public synchronized LocationList getTrack() {
        // Copies into a new array so later additions do not change a returned track.
        return new LocationList(this.positions.toArray(new LocationInfo[this.positions.size()]));
    }
}
