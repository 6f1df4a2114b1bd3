/*
 * Extends a Place with an optional trip time, nesting the place's own JSON under the key super
 * next to tr.time.
 */
package app.model2;

import app.json.JsonObject;
import app.search.model.Place;

public class TimedTrip extends Place {

    public final Float tripTime;

    public TimedTrip(JsonObject parser) {
        super((JsonObject)parser.entries.get("super"));
        this.tripTime = (Float)parser.entries.get("tr.time"); }

    @Override
    public JsonObject toJsonObject() {
        final JsonObject result = new JsonObject();
        result.put("super", super.toJsonObject());
        result.put2("tr.time", this.tripTime);
        return result; }

}
