/*
 * Holds a parking type's numeric id and name, read from and written to a JsonObject under the keys
 * id and name.
 */
package app.model2;

import app.json.JsonObject;

public class ParkingType implements JsonObject.Convertible {

    public final Integer parkingTypeId;
    public final String parkingTypeName;

    public ParkingType(JsonObject oj) {
        // Both fields stay boxed, so a missing id or name leaves the field null instead of
        // throwing.
        this.parkingTypeId = (Integer)oj.entries.get("id");
        this.parkingTypeName = (String)oj.entries.get("name"); }

    public Integer getId() { return this.parkingTypeId; }

    @Override
    public JsonObject toJsonObject() {
        final JsonObject result = new JsonObject();
        result.put2("id", this.parkingTypeId);
        result.put2("name", this.parkingTypeName);
        return result; }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder().append("ParkingType [id=");
        sb.append(this.parkingTypeId).append(", name=");
        sb.append(this.parkingTypeName).append("]");
        return sb.toString(); }

}
