/*
 * Stores a view rectangle as an origin and a size in floats, converts it to and from a JsonObject
 * under four fixed keys, and maps fractional coefficients to rounded positions inside it.
 */
package app.render;

import app.util.GeoMath;
import app.json.JsonObject;

public class ViewBounds implements JsonObject.Convertible {
    public final float originX;
    public final float originY;
    public final float width;
    public final float height;

    public ViewBounds(float originX, float originY, float width, float height) {
        this.originX = originX;
        this.originY = originY;
        this.width = width;
        this.height = height;
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject json = new JsonObject();
        json.values.put("origin.x", Float.valueOf(this.originX));
        json.values.put("origin.y", Float.valueOf(this.originY));
        json.values.put("width", Float.valueOf(this.width));
        json.values.put("height", Float.valueOf(this.height));
        return json;
    }

    public ViewBounds(JsonObject json) {
        // Each of the four keys must be present and hold a Float; otherwise the unboxing throws
        // NullPointerException or the cast throws ClassCastException.
        this(((Float) json.values.get("origin.x")).floatValue(), ((Float) json.values.get("origin.y")).floatValue(), ((Float) json.values.get("width")).floatValue(), ((Float) json.values.get("height")).floatValue());
    }

    public float xAt(float xCoef) {
        // Example: width 200, originX 10 and xCoef 0.25 give 60, which is then passed through
        // GeoMath.round.
        return GeoMath.round((this.width * xCoef) + this.originX);
    }

    public float yAt(float yCoef) {
        return GeoMath.round((this.height * yCoef) + this.originY);
    }
}
