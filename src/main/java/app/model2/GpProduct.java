/*
 * Describes one product by identifier, type and an optional subscribe flag, read from and written
 * to a JsonObject under the same three keys.
 */
package app.model2;

import app.json.JsonObject;

/**
 * GpProduct represents a single product entry
 *
 */
public class GpProduct implements JsonObject.Convertible {

	public final String identifier;
	public final String type;
	/**
	 * Boxed, so an absent "subscribe" entry stays null and is distinct from false.
	 */
	public final Boolean subscribe;
	
	/**
	 * Deserialization constructor.
	 *
	 * @param repr
	 *            deserialized data (think map)
	 */
	public GpProduct(JsonObject repr) {
		this.identifier = (String) repr.entries.get("identifier");
		this.type = (String) repr.entries.get("type");
		this.subscribe = (Boolean) repr.entries.get("subscribe");
	}

	@Override
	public JsonObject toJsonObject() {
		JsonObject repr = new JsonObject();
		repr.put2("identifier", this.identifier);
		repr.put2("type", this.type);
		// The subscribe key is written only when the flag is set, so a null flag round-trips as an
		// absent entry.
		if (this.subscribe != null) {
			repr.entries.put("subscribe", this.subscribe.booleanValue());
		}
		return repr;
	}

	@Override
	public String toString() {
		// The parts are joined without separators; identifier "a", type "b" and subscribe true
		// give "GpProduct=[id: atype: bsub: true]".
		return "GpProduct=[id: " + this.identifier 
				+ "type: " + this.type
				+ "sub: " + this.subscribe + "]";
	}
}
