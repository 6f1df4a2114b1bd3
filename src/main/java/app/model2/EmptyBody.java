/*
 * Serializes as a new JSON object with no entries on each call.
 */
package app.model2;

import app.json.JsonObject;

/**
 * A body without entries.
 */
public class EmptyBody implements JsonObject.Convertible {

	@Override
	public JsonObject toJsonObject() {
		return new JsonObject();
	}
}
