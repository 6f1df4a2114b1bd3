package com.welrira.query.model;

import com.welrira.utils.DataChunkParcelable;

import app.json.JsonObject;

/**
 * How a search model's results are sorted: passed between screens as its JSON form, which it
 * keeps as it came.
 */
public class SortOrder implements JsonObject.Convertible {

    private final JsonObject json;

    public SortOrder(JsonObject json) {
        this.json = json;
    }

    /** A null chunk gives null. */
    public static SortOrder fromParcelable(DataChunkParcelable chunk) {
        return chunk != null ? new SortOrder(chunk.getChunk()) : null;
    }

    @Override
    public JsonObject toJsonObject() {
        return this.json;
    }
}
