/*
 * Map item view of a warning: the title comes from its attribute text and the location from the
 * warning, with no members and no style.
 */
package app.map.overlay;

import app.geo2.Coordinate;
import app.model2.PublicTransportOrder;
import app.model2.Warning;
import app.model2.Waypoint;

import java.util.Collection;
import java.util.Collections;

public class TitledItem implements MapItem {
    /**
     * Public and mutable, and each getter reads it on every call, so reassigning it changes what
     * the item reports.
     */
    public Warning feature;

    @Override
    public String getTitle() {
        return feature.attributes.text;
    }

    @Override
    public Collection<PublicTransportOrder> getMembers() {
        return Collections.emptyList();
    }

    public Warning getFeature() {
        return feature;
    }

    @Override
    public Coordinate getLocation() {
        return feature.location;
    }

    @Override
    public Waypoint getStyle() {
        return null;
    }

    public TitledItem(Warning warning) {
        feature = warning;
    }

}
