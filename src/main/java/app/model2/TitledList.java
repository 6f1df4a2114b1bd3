/*
 * A title together with a list of strings, read from and written to a JsonObject map under the
 * title and list keys.
 */
package app.model2;

import app.json.JsonObject;
import app.json.JsonObject.Convertible;
import java.util.Arrays;

public class TitledList implements Convertible {

	public final String title;
	public final String[] list;

	/**
	 * Absent keys leave the fields null; a list entry that is not a String array fails the cast.
	 */
	public TitledList(JsonObject n) {
		final String title = (String) n.entries.get("title");
		final String[] list = (String[]) n.entries.get("list");
		this.title = title;
		this.list = list;
	}

	@Override
	public JsonObject toJsonObject() {
		final JsonObject n = new JsonObject();
		n.put("title", this.title);
		n.put("list", this.list);
		return n;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("title");
		sb.append('=');
		sb.append(this.title);
		sb.append(", ");
		sb.append("list");
		sb.append('=');
		// Arrays.toString prints the elements instead of the array's identity.
		sb.append(Arrays.toString(this.list));
		sb.append("}");
		return sb.toString();
	}

}
