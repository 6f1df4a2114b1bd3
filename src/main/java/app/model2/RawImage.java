/*
 * Holds raw image bytes with their width and height, read from and written to a JsonObject. A
 * missing width or height key throws NullPointerException on unboxing, while rawData may be null.
 */
package app.model2;

import app.json.JsonObject;

public class RawImage implements JsonObject.Convertible {

	public final byte[] rawData;
	public final int width;
	public final int height;

	public RawImage(JsonObject json) {
		super();
		this.rawData = (byte[]) json.values.get("raw.data");
		this.width = (Integer) json.values.get("width");
		this.height = (Integer) json.values.get("height");
	}

	@Override
	public JsonObject toJsonObject() {

		JsonObject json = new JsonObject();
		json.put("raw.data", rawData);
		json.values.put("height", height);
		json.values.put("width", width);
		return json;
	}
}
