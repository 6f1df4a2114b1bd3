/*
 * A HashedWrapper whose createObject builds a SoundFileList from the given object; parse maps a
 * null node to null.
 */
package app.model2;

import app.json.JsonNode;
import app.json.JsonObject;

public class RouteResultParser extends HashedWrapper {

	public RouteResultParser(JsonObject repr) {
		super(repr);
	}

	@Override
	public JsonObject.Convertible createObject(JsonObject repr) {
		return new SoundFileList(repr);
	}

	public static RouteResultParser parse(JsonNode object) {
		return object != null ? new RouteResultParser(object.asObject()) :
			null;
	}

}
