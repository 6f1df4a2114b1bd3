/*
 * Gives HashedWrapper a factory that builds an AlertTypeList from a JSON object.
 */
package app.model2;

import app.json.JsonObject;
import app.json.JsonObject.Convertible;

public class ItemParser extends HashedWrapper {

	public ItemParser(JsonObject n) {
		super(n);
	}

	@Override
	public Convertible createObject(JsonObject n) {
		return new AlertTypeList(n);
	}

}
