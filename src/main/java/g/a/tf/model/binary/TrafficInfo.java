/*
 * Dynamic road data made of an expiry value, an IndexMap of traffic and a WarningList, each read
 * from a JsonObject and written back under the same key.
 */
package g.a.tf.model.binary;

import app.json.JsonObject;
import app.model2.WarningList;

public class TrafficInfo implements JsonObject.Convertible {
    public final long validUntil;
    public final IndexMap traffic;
    public final WarningList warnings;

    public TrafficInfo(JsonObject jsonNode) {
        // valid.until must be present and a Long; a missing value throws NullPointerException on
        // unboxing.
        this.validUntil = (Long) jsonNode.entries.get("valid.until");
        this.traffic = new IndexMap((JsonObject) jsonNode.entries.get("traffic"));
        this.warnings = new WarningList((JsonObject) jsonNode.entries.get("warnings"));
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject jsonNode = new JsonObject();
        long vu = this.validUntil;
        jsonNode.entries.put("valid.until", vu);
        jsonNode.putObject("traffic", this.traffic);
        jsonNode.putObject("warnings", this.warnings);
        return jsonNode;
    }
}
