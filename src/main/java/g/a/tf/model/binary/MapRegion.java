/*
 * Tile data extended with places, tracks and landscape sections, each parsed from its own nested
 * JSON object after the inherited fields. toJsonObject starts from the inherited JSON object and
 * adds the three sections, so reading and writing use the same keys.
 */
package g.a.tf.model.binary;

import app.json.JsonObject;

public class MapRegion extends TileData {
    public final Places places;
    public final Tracks tracks;
    public final Landscape landscape;

    public MapRegion(JsonObject obj) {
        super(obj);
        this.places = new Places((JsonObject) obj.values.get("places"));
        this.tracks = new Tracks((JsonObject) obj.values.get("tracks"));
        this.landscape = new Landscape((JsonObject) obj.values.get("landscape"));
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject obj = super.toJsonObject();
        obj.putObject("places", this.places);
        obj.putObject("tracks", this.tracks);
        obj.putObject("landscape", this.landscape);
        return obj;
    }

    @Override
    public String toString() {
        return "{identifier=" + tileId + ", adminAreas="
                + adminAreas + ", places=" + places + ", roads=" + roads
                + ", tracks=" + tracks + ", landscape=" + landscape
                + ", labels=" + labels + ", validUntil=" + validUntil + "}";
    }
}
