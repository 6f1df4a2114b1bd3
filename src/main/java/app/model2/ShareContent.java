/*
 * Holds six optional text fields for shared content, copied one to one between a JsonObject and
 * fields named like its keys.
 */
package app.model2;

import app.json.JsonNode;
import app.json.JsonObject;
import app.json.JsonObject.Convertible;

public class ShareContent implements Convertible {
    public ShareContent(JsonObject data) {
        // Each value is cast to String with no default, so an absent key leaves its field null.
        this.link = (String) data.entries.get("link");
        this.name = (String) data.entries.get("name");
        this.caption = (String) data.entries.get("caption");
        this.description = (String) data.entries.get("description");
        this.picture = (String) data.entries.get("picture");
        this.source = (String) data.entries.get("source");
    }

    /**
     * Returns null for a null payload instead of building an instance; otherwise it parses the
     * node's object form.
     */
    public static ShareContent fromPayload(JsonNode track) {
        return track != null ? new ShareContent(track.asObject()) : null;
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject data = new JsonObject();
        data.put2("link", this.link);
        data.put2("name", this.name);
        data.put2("caption", this.caption);
        data.put2("description", this.description);
        data.put2("picture", this.picture);
        data.put2("source", this.source);
        return data;
    }

    public final String link;
    public final String name;
    public final String caption;
    public final String description;
    public final String picture;
    public final String source;
}
