/*
 * Carries the texts of a dialog (title, message, checkbox label and hint, two button labels) plus
 * a service code, each read from and written to its own dotted JSON key, so reading and writing
 * cover the same seven entries.
 */
package app.model2;

import app.json.JsonNode;
import app.json.JsonObject;

public class Dialog2 implements JsonObject.Convertible {
	public final String title, message, checkbox, checkHint;
	public final String positiveButton, negativeButton;
	public final String serviceCode;
	
	public Dialog2(final JsonObject json) {
		title = (String) json.entries.get("title");
		message = (String) json.entries.get("message");
		checkbox = (String) json.entries.get("checkbox");
		checkHint = (String) json.entries.get("check.hint");
		positiveButton = (String) json.entries.get("positive.button");
		negativeButton = (String) json.entries.get("negative.button");
		serviceCode = (String) json.entries.get("service.code");
	}

	/**
	 * A null node yields null instead of a dialog; otherwise any field is still null when its key
	 * is absent.
	 */
	public static final Dialog2 fromBundle(final JsonNode node) {
		return node == null ? null : new Dialog2(node.asObject());
	}

	public JsonObject toJsonObject() {
		final JsonObject json = new JsonObject();
		json.put2("title", title);
		json.put2("message", message);
		json.put2("checkbox", checkbox);
		json.put2("check.hint", checkHint);
		json.put2("positive.button", positiveButton);
		json.put2("negative.button", negativeButton);
		json.put2("service.code", serviceCode);
		return json;
	}
}
