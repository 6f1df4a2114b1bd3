package com.welrira.search.data;

import com.welrira.utils.DataChunkParcelable;

import app.json.JsonObject;

/**
 * Where a search query looks: passed between screens as its JSON form, which it keeps as it came.
 */
public class LocationData implements JsonObject.Convertible {

    private final JsonObject json;

    public LocationData(JsonObject json) {
        this.json = json;
    }

    /** A null chunk gives null. */
    public static LocationData fromDataChunk(DataChunkParcelable chunk) {
        return chunk != null ? new LocationData(chunk.getChunk()) : null;
    }

    @Override
    public JsonObject toJsonObject() {
        return this.json;
    }
}
