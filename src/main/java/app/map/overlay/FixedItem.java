/*
 * Map item with a fixed index and a reassignable location; it has no members, title or style.
 */
package app.map.overlay;

import app.geo2.Coordinate;
import app.model2.PublicTransportOrder;
import app.model2.Waypoint;

import java.util.Collection;
import java.util.Collections;

public class FixedItem implements MapItem {
    public final int index;

    /**
     * Not final, so callers can move the item after construction.
     */
    public Coordinate location;

    @Override
    public Collection<PublicTransportOrder> getMembers() {
        return Collections.emptyList();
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

    public FixedItem(Coordinate itemLocation, int itemIndex) {
        index = itemIndex;
        location = itemLocation;
    }

}
