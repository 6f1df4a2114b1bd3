/*
 * Keeps a JSON object as given and returns that same instance when serialized.
 */
package app.model2;

import app.json.JsonObject;

public final class RawMapProperties implements Model
{
	public final JsonObject map;

public RawMapProperties(JsonObject obj) {	map=obj;	}

public @Override JsonObject
toJsonObject() {	return map;	}

}
