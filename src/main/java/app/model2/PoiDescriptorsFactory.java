/*
 * Subclass of HashedWrapper whose createObject turns a given JSON object into PoiDescriptors.
 */
package app.model2;

import app.json.JsonObject;

public class PoiDescriptorsFactory extends HashedWrapper {
	public PoiDescriptorsFactory(final JsonObject json) {
		super(json);
	}

	@Override
	public JsonObject.Convertible createObject(final JsonObject json) {
		return new PoiDescriptors(json);
	}
}
