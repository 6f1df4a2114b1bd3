/*
 * A HashedWrapper whose wrapped object is the BrushSet that BrushSet.parse returns for the given
 * JsonObject.
 */
package app.model2;

import g.a.tf.model.binary.BrushSet;
import app.json.JsonObject;

public class TypedResponseParser extends HashedWrapper {

	public TypedResponseParser(JsonObject repr) {
		super(repr);
	}

	@Override
	public JsonObject.Convertible createObject(JsonObject repr) {
		return BrushSet.parse(repr);
	}

}
