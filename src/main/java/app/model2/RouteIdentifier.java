/*
 * Wraps a single identifier string, read from and written to a JsonObject under the identifier
 * key.
 */
package app.model2;

import app.json.JsonObject;
import app.json.JsonObject.Convertible;

public class RouteIdentifier implements Convertible {
    public RouteIdentifier(JsonObject data) {
        this.identifier = (String) data.entries.get("identifier");
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject data = new JsonObject();
        data.put2("identifier", this.identifier);
        return data;
    }

    public final String identifier;
}
