/*
 * Pairs a string code with a Long id, read from and written to a JsonObject under the keys code
 * and id; either field is null when its key is absent.
 */
package app.model2;

import app.json.JsonObject;

public class CodedId implements JsonObject.Convertible {

	public final String code;
	public final Long id;

	public CodedId(JsonObject json) {
		super();
		this.code = (String) json.values.get("code");
		this.id = (Long) json.values.get("id");
	}

	@Override
	public JsonObject toJsonObject() {

		JsonObject json = new JsonObject();
		json.put("id", id);
		json.put("code", code);
		return json;
	}
}
