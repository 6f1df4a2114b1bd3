/*
 * Adapts a waypoint into a map item: location, title and style all come from the wrapped waypoint,
 * and it never has members.
 */
package app.map.overlay;

import app.geo2.Coordinate;
import app.model2.PublicTransportOrder;
import app.model2.Waypoint;

import java.util.Collection;
import java.util.Collections;

public class NamedFeature implements MapItem {

    public final Waypoint feature;

    public NamedFeature(Waypoint feature) {
        // Rejects null up front so the getters cannot fail later on a missing waypoint.
        if (feature == null) {
            throw new NullPointerException();
        }
        this.feature = feature;
    }

    @Override
    public Coordinate getLocation() {
        return feature.getLocationInfo();
    }

    @Override
    public String getTitle() {
        return feature.getName();
    }

    @Override
    public Collection<PublicTransportOrder> getMembers() {
        // Immutable shared empty list; callers cannot add to it.
        return Collections.emptyList();
    }

    @Override
    public Waypoint getStyle() {
        return feature;
    }

}
