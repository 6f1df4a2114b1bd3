package com.welrira.net.protocol.objects;

import com.welrira.utils.DataChunkParcelable;

import app.json.JsonObject;
import app.model2.FavoriteLocation;
import app.model2.Message2;

/**
 * The older screens' name for a favourite location: where the point lies (its route description)
 * and, for a point that came in a message, that message. Its data chunk is the favourite
 * location's JSON form.
 */
public class GeoPoint extends FavoriteLocation {

    public GeoPoint(JsonObject source) {
        super(source);
    }

    /** A null chunk gives null. */
    public static GeoPoint fromDataChunk(DataChunkParcelable chunk) {
        return chunk != null ? new GeoPoint(chunk.getChunk()) : null;
    }

    public final RouteDescription getRouteDescription() {
        return new RouteDescription(this.location);
    }

    /** The widget code's name for the route description. */
    public final RouteDescription getLocation() {
        return this.getRouteDescription();
    }

    /** Null for a point that did not come in a message. */
    public final Message2 getReceivedMessage() {
        return this.messageInfo;
    }
}
