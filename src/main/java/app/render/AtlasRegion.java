/*
 * Immutable description of an atlas rectangle (offset and size) plus its ViewBounds subtextures.
 * toJsonObject writes the four scalars into the values map under flat keys such as "offset.x", and
 * passes the subtexture array to JsonObject.put.
 */
package app.render;

import app.json.JsonObject;

public class AtlasRegion implements JsonObject.Convertible {
	public final int offsetX;
	public final int offsetY;
	public final int width;
	public final int height;
	public final ViewBounds[] subtextures;

	public AtlasRegion(int offsetX, int offsetY, int width, int height, ViewBounds[] subtextures) {
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.width = width;
		this.height = height;
		this.subtextures = subtextures;
	}

	@Override
	public JsonObject toJsonObject() {
		JsonObject json = new JsonObject();
		json.values.put("offset.x", offsetX);
		json.values.put("offset.y", offsetY);
		json.values.put("width", width);
		json.values.put("height", height);
		json.put("subtextures", subtextures);
		return json;
	}
}
