/*
 * A label and URL pair that is read from and written to a JsonObject map under the same two keys.
 */
package app.model2;

import app.json.JsonObject;
import app.json.JsonObject.Convertible;

public class LinkInfo implements Convertible {

	public final String label;
	public final String url;

	/**
	 * A missing key leaves its field null.
	 */
	public LinkInfo(JsonObject n) {
		final String label = (String) n.entries.get("label");
		final String url = (String) n.entries.get("url");
		this.label = label;
		this.url = url;
	}

	@Override
	public JsonObject toJsonObject() {
		final JsonObject n = new JsonObject();
		n.put("label", this.label);
		n.put("url", this.url);
		return n;
	}

	public String getLabel() {
		return label;
	}

	@Override
	public String toString() {
		// A null field prints as the text null.
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("label");
		sb.append('=');
		sb.append(this.label);

		sb.append(", ");
		sb.append("url");
		sb.append('=');
		sb.append(this.url);

		sb.append("}");
		return sb.toString();
	}
	
}
