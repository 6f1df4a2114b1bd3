/*
 * A top-level tile record combining its identifier, admin areas, roads, optional labels and an
 * expiry value. Each part is read from and written to a JsonObject under its own key. getTraffic
 * pulls the warnings out of the roads' dynamic data.
 */
package g.a.tf.model.binary;

import app.json.JsonObject;
import app.model2.WarningList;
import g.a.tf.model.Locatable;

public class TileData implements JsonObject.Convertible, Locatable {
    public final TileIdentifier tileId;
    public final AdminAreaLayer adminAreas;
    public final RoadLayer roads;
    public final PlaceRecord labels;
    public final long validUntil;

    public TileData(JsonObject jsonNode) {
        this.tileId = new TileIdentifier((JsonObject)jsonNode.entries.get("tile.id"));
        this.adminAreas = new AdminAreaLayer((JsonObject)jsonNode.entries.get("admin.areas"));
        this.roads = new RoadLayer((JsonObject)jsonNode.entries.get("roads"));
        JsonObject tmpLabels = (JsonObject)jsonNode.entries.get("labels");
        // Labels are optional: an absent entry leaves the field null.
        this.labels = tmpLabels != null ? new PlaceRecord(tmpLabels) : null;
        // Unboxed from Long, so a missing valid.until throws NullPointerException.
        this.validUntil = (Long)jsonNode.entries.get("valid.until");
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject jsonNode = new JsonObject();
        jsonNode.putObject("tile.id", this.tileId);
        jsonNode.putObject("admin.areas", this.adminAreas);
        jsonNode.putObject("roads", this.roads);
        jsonNode.putObject("labels",this.labels);
        long vu = this.validUntil;
        jsonNode.entries.put("valid.until", vu);
        return jsonNode;
    }

    public LayerSet getTraffic() {
        TrafficInfo td = this.roads.dynamicData;
        // Without dynamic road data, the LayerSet is built from a null warning list.
        WarningList wl = td != null ? td.warnings : null;
        return new LayerSet(wl);
    }
}
