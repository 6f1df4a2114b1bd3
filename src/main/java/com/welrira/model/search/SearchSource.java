package com.welrira.model.search;

import com.welrira.net.protocol.objects.GeoPoint;
import com.welrira.query.model.SortOrder;
import com.welrira.search.data.LocationData;

/**
 * What a search starts from: its text (the query), the point (the route it runs along), and
 * where it looks and how it sorts. A source that has no location or sort order gives null.
 * The text and the query are one value, as are the point and the route: each source implements
 * one name of each pair.
 */
public interface SearchSource {

    default String getText() {
        return this.getQuery();
    }

    default String getQuery() {
        return this.getText();
    }

    default GeoPoint getPoint() {
        return this.getRoute();
    }

    default GeoPoint getRoute() {
        return this.getPoint();
    }

    default LocationData getLocation() {
        return null;
    }

    default SortOrder getSortOrder() {
        return null;
    }
}
