/*
 * HashedWrapper subclass whose createObject builds a RouteTypeList from the given JSON object.
 */
package app.model2;

import app.json.JsonObject;

public class RouteTypesFactory extends HashedWrapper {
	public RouteTypesFactory(final JsonObject json) {
		super(json);
	}

	@Override
	public JsonObject.Convertible createObject(final JsonObject json) {
		return new RouteTypeList(json);
	}
}
