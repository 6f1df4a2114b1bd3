/*
 * A title, label and url triple read from, and written to, the JSON keys of the same names. Each
 * value is first read into a local variable and then assigned to the matching final field.
 */
package app.model2;

import app.json.JsonObject;

public class Link implements JsonObject.Convertible {

	public final String title;
	public final String label;
	public final String url;

	public Link(JsonObject json) {
		String title = (String) json.values.get("title");
		String label = (String) json.values.get("label");
		String url = (String) json.values.get("url");

		this.title = title;
		this.label = label;
		this.url = url;
	}

	@Override
	public JsonObject toJsonObject() {

		JsonObject result = new JsonObject();

		result.put("title", title);
		result.put("label", label);
		result.put("url", url);

		return result;
	}

}
