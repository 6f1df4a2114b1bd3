/*
 * Four icon sets, one for each pairing of day or night with 2D or 3D, read from and written to
 * JSON under the same four keys; SpriteAtlas.selectIconSet picks one of them for drawing.
 */
package app.sprite;

import app.json.JsonObject;

public class DayNightIcons implements JsonObject.Convertible {
    public final IconSet day2d;
    public final IconSet day3d;
    public final IconSet night2d;
    public final IconSet night3d;
    public DayNightIcons(final JsonObject json) {
        this.day2d= new IconSet((JsonObject)json.entries.get("day.2d"));

        Object v = json.entries.get("day.3d");

        this.day3d=new IconSet((JsonObject)v);
        v= json.entries.get("night.2d");

        this.night2d=new IconSet((JsonObject)v);
        v= json.entries.get("night.3d");

        this.night3d=new IconSet((JsonObject)v);
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject json = new JsonObject();
        json.put("day.2d", day2d);
        json.put("day.3d", day3d);
        json.put("night.2d", night2d);
        json.put("night.3d", night3d);
        return json;
    }
}
