/*
 * Common view of a map item: title, member orders, style and location; several implementations
 * here return a null title and style.
 */
package app.map.overlay;

import app.geo2.Coordinate;
import app.model2.PublicTransportOrder;
import app.model2.Waypoint;

import java.util.Collection;

public interface MapItem {
    String getTitle();

    Collection<PublicTransportOrder> getMembers();

    Waypoint getStyle();

    Coordinate getLocation();

}
