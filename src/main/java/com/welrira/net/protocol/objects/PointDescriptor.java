package com.welrira.net.protocol.objects;

import com.welrira.utils.DataChunkParcelable;

import app.json.JsonObject;
import app.model2.Place;

/**
 * The details shown for a point: the place it refers to, its title, address and description, an
 * optional image and its labelled entries.
 */
public class PointDescriptor implements JsonObject.Convertible {

    private final ObjectReference objectReference;
    private final String title;
    private final String address;
    private final String description;
    private final Image icon;
    private final PointSegment[] segments;

    public PointDescriptor(JsonObject json) {
        this.objectReference = new ObjectReference(new Place((JsonObject) json.values.get("reference")));
        this.title = (String) json.values.get("title");
        this.address = (String) json.values.get("address");
        this.description = (String) json.values.get("description");
        final JsonObject iconJson = (JsonObject) json.values.get("icon");
        this.icon = iconJson != null ? new Image(iconJson) : null;
        final JsonObject[] segmentsJson = (JsonObject[]) json.values.get("segments");
        this.segments = segmentsJson != null ? new PointSegment[segmentsJson.length] : null;
        for (int i = 0; this.segments != null && i < this.segments.length; i++) {
            this.segments[i] = new PointSegment(segmentsJson[i]);
        }
    }

    /** A null chunk gives null. */
    public static PointDescriptor fromDataChunk(DataChunkParcelable chunk) {
        return chunk != null ? new PointDescriptor(chunk.getChunk()) : null;
    }

    @Override
    public JsonObject toJsonObject() {
        final JsonObject json = new JsonObject();
        json.putObject("reference", this.objectReference);
        json.put("title", this.title);
        json.put("address", this.address);
        json.put("description", this.description);
        json.putObject("icon", this.icon);
        json.putObjects("segments", this.segments);
        return json;
    }

    public final ObjectReference getObjectReference() {
        return this.objectReference;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getDescription() {
        return this.description;
    }

    /** Null when the point came without an image. */
    public final Image getIcon() {
        return this.icon;
    }

    public final PointSegment[] getSegments() {
        return this.segments;
    }
}
