/*
 * Map item standing for one or more orders at a shared location, with no title or style and a
 * read-only member collection.
 */
package app.map.overlay;

import app.geo2.Coordinate;
import app.model2.PublicTransportOrder;
import app.model2.Waypoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class CollectionItem implements MapItem {
    public final Coordinate location;

    public final Collection<PublicTransportOrder> members;

    @Override
    public Collection<PublicTransportOrder> getMembers() {
        return members;
    }

    @Override
    public Coordinate getLocation() {
        return location;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public Waypoint getStyle() {
        return null;
    }

    /**
     * A single order uses its own location.
     */
    public CollectionItem(PublicTransportOrder order) {
        members = Collections.unmodifiableCollection(Collections.singletonList(order));
        location = order.location;
    }

    /**
     * siblings is copied, so later changes to it are not seen; sharedLocation is taken as given
     * and not checked against the members.
     */
    public CollectionItem(Collection<PublicTransportOrder> siblings, Coordinate sharedLocation) {
        members = Collections.unmodifiableCollection(new ArrayList(siblings));
        location = sharedLocation;
    }

}
