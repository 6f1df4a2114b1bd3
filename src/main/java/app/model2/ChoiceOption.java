/*
 * One selectable option with an id, a label, a value and a repeatable flag, each mapped one-to-one
 * to a JSON key. The field optionId is read from and written to the key "id".
 */
package app.model2;

import app.json.JsonObject;

public class ChoiceOption implements JsonObject.Convertible {

	public final String optionId;

	public final String label;

	public final String value;

	public final Boolean repeatable;

	public ChoiceOption(JsonObject json) {
		optionId = (String) json.values.get("id");
		label = (String) json.values.get("label");
		value = (String) json.values.get("value");
		repeatable = (Boolean) json.values.get("repeatable");
	}

	@Override
	public JsonObject toJsonObject() {
		JsonObject result = new JsonObject();
		result.put("id", optionId);
		result.put("label", label);
		result.put("value", value);
		result.put("repeatable", repeatable);
		return result;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		// Wraps the fields in blank lines on both sides, e.g. "\n\n{id=a, label=b, value=c,
		// repeatable=null}\n\n", so each option stands on its own when several are printed one
		// after another.
		sb.append("\n\n{").append("id=").append(optionId).append(", ").append("label=").append(label).append(", ")
				.append("value=").append(value).append(", ").append("repeatable=").append(repeatable).append("}\n\n");

		return sb.toString();
	}
}
