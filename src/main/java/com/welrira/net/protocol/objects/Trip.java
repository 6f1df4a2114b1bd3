package com.welrira.net.protocol.objects;

import com.welrira.utils.DataChunkParcelable;

import app.json.JsonObject;

/**
 * The older screens' trip that a search starts from (or a query carries as its options): passed
 * between screens as its JSON form, which it keeps as it came.
 */
public class Trip implements JsonObject.Convertible {

    private final JsonObject json;

    public Trip(JsonObject json) {
        this.json = json;
    }

    /** A null chunk gives null. */
    public static Trip fromDataChunk(DataChunkParcelable chunk) {
        return chunk != null ? new Trip(chunk.getChunk()) : null;
    }

    @Override
    public JsonObject toJsonObject() {
        return this.json;
    }
}
