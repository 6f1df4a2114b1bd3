/*
 * A HashedWrapper built from a JsonObject; its createObject turns a JsonObject into a
 * ColorRangeSet through ColorRangeSet.parse.
 */
package app.model2;

import app.json.JsonObject;
import g.a.tf.model.binary.ColorRangeSet;

public class ExternalSpotResult extends HashedWrapper {
	public ExternalSpotResult(JsonObject json) {
		super(json);
	}

	@Override
	public JsonObject.Convertible createObject(JsonObject json) {
		return ColorRangeSet.parse(json);
	}
}
