/*
 * Mutable record of an id, a label and a numeric type, mapped to JSON keys of the same names.
 */
package app.model2;

import app.json.JsonObject;

public class LabeledItem implements JsonObject.Convertible {

	public Long id;
	public String label;
	public int type;

	public LabeledItem(JsonObject repr) {
		this.id = (Long) repr.entries.get("id");
		this.label = (String) repr.entries.get("label");
		// Unboxing requires a "type" entry; a missing id or label just leaves the field null.
		this.type = (Integer) repr.entries.get("type");
	}

	@Override
	public JsonObject toJsonObject() {
		JsonObject repr = new JsonObject();
		repr.put2("id", id);
		repr.put2("label", label);
		repr.entries.put("type", type);
		return repr;
	}

}
