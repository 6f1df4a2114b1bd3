/*
 * One icon frame: the atlas images it stacks, listed by index into SpriteAtlas.images, plus width,
 * height and a hot point that SpriteRenderer can align with the drawing position. The copy
 * constructor and overridable getters let ScaledFrame share the raw data while reporting changed
 * geometry.
 */
package app.sprite;

import app.json.JsonObject;

public class SpriteFrame implements JsonObject.Convertible {
    public final short[] imageIndices;
    public final int width;
    public final int height;
    public final int hotPointX;
    public final int hotPointY;

    public SpriteFrame(SpriteFrame other) {
        // Shares the same index array rather than copying it.
        imageIndices = other.imageIndices;
        width = other.width;
        height = other.height;
        hotPointX = other.hotPointX;
        hotPointY = other.hotPointY;
    }

    public SpriteFrame(final JsonObject json) {
        imageIndices=(short[])json.entries.get("image.indices");
        // Numeric entries must be stored as Integer for these casts.
        width=(int)json.entries.get("width");
        height=(int)json.entries.get("height");
        hotPointX=(int)json.entries.get("hot.point.x");
        hotPointY=(int)json.entries.get("hot.point.y");
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject json = new JsonObject();
        json.put("image.indices",imageIndices);
        json.entries.put("width", width);
        json.entries.put("height", height);
        json.entries.put("hot.point.x", hotPointX);
        json.entries.put("hot.point.y", hotPointY);
        return json;
    }

    public int getHeight() {
        return height;
    }

    public int getHotPointX() {
        return hotPointX;
    }

    public int getHotPointY() {
        return hotPointY;
    }

    public int getWidth() {
        return width;
    }
}
