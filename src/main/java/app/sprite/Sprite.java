/*
 * One encoded atlas image and its anchor, the offset from a frame's position at which
 * SpriteRenderer draws it after multiplying by scale.
 */
package app.sprite;

import app.json.JsonObject;

public class Sprite implements JsonObject.Convertible {
    public final byte[] rawData;
    public final int anchorX;
    public final int anchorY;
    public Sprite(final JsonObject json) {
        rawData = (byte[])json.entries.get("raw.data");
        // The anchors must be stored as Integer for these casts.
        anchorX = (int)json.entries.get("anchor.x");
        anchorY = (int)json.entries.get("anchor.y");
    }
    @Override
    public JsonObject toJsonObject() {
        JsonObject json = new JsonObject();

        json.put("raw.data",rawData);
        json.entries.put("anchor.x", anchorX);
        json.entries.put("anchor.y", anchorY);
        return json;
    }
}
