package com.welrira.net.protocol.objects;

import app.model2.Place;

/**
 * The older screens' name for a place that a point refers to: its id, and its category as the
 * type that selects icon and category name.
 */
public class ObjectReference extends Place {

    public ObjectReference(Place place) {
        super(place.name, place.placeType, place.identifier, place.categoryId, place.location, place.providerData);
    }

    public final Long getId() {
        return this.identifier;
    }

    public final int getType() {
        return this.categoryId;
    }
}
