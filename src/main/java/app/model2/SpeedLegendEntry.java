/*
 * One legend row: a colour int, a lower speed bound, a name and a longer description, mapped to
 * and from a JsonObject.
 */
package app.model2;

import app.json.JsonObject;

public class SpeedLegendEntry implements JsonObject.Convertible {

	public final int color;
	public final float lowerBound;
	public final String name;
	public final String longDescription;

	@Override
	public JsonObject toJsonObject() {
		JsonObject map = new JsonObject();
		map.entries.put("color", this.color);
		map.entries.put("lower.bound", this.lowerBound);
		map.put2("name", this.name);
		map.put2("long.description", this.longDescription);
		return map;
	}

	public SpeedLegendEntry(JsonObject map) {
		// Casting Object to int or float casts to Integer or Float and then unboxes, so the stored
		// types must match exactly and a missing key throws NullPointerException.
		this.color = (int) map.entries.get("color");
		this.lowerBound = (float) map.entries.get("lower.bound");
		this.name = (String) map.entries.get("name");
		this.longDescription = (String) map.entries.get("long.description");
	}

}
