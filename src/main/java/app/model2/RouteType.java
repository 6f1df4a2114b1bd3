/*
 * Describes a kind of route read from JSON: name, optional description, numeric identifier, kind
 * and waypoint limit, written back under the same keys and printed by toString.
 */
package app.model2;

import app.json.JsonObject;

public class RouteType implements JsonObject.Convertible {
	public RouteType(final JsonObject json) {
		name = (String) json.entries.get("name");
		desc = (String) json.entries.get("desc");
		// The three numbers are unboxed into ints, so each key must be present as an Integer or
		// construction throws.
		identifier = (Integer) json.entries.get("identifier");
		kind = (Integer) json.entries.get("kind");
		waypointLimit = (Integer) json.entries.get("waypoint.limit");
	}

	public final String name;
	public final String desc;
	public final int identifier;
	public final int kind;
	public final int waypointLimit;
	
	public String toString() {
		final StringBuffer buffer = new StringBuffer("RouteType [");
		buffer.append("name=").append(name);
		// The description part is left out of the text when desc is null.
		if (desc != null)
			buffer.append(", desc=").append(desc);
		return buffer
				.append(", id=").append(identifier)
				.append(", kind=").append(kind)
				.append(", waypointLimit=").append(waypointLimit)
				.append(']')
				.toString();
	}

	@Override
	public JsonObject toJsonObject() {
		final JsonObject json = new JsonObject();
		json.put2("name", name);
		json.put2("desc", desc);
		json.entries.put("identifier", identifier);
		json.entries.put("kind", kind);
		json.entries.put("waypoint.limit", waypointLimit);
		return json;
	}
}
