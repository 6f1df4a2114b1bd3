/*
 * Specializes HashedWrapper so that createObject turns each JsonObject into an FsDictionary.
 */
package app.model2;

import app.json.JsonObject;
import g.a.tf.model.binary.FsDictionary;

public class FirstElementReader extends HashedWrapper {

	public FirstElementReader(JsonObject wrapped) {
		super(wrapped);
	}

	@Override
	public JsonObject.Convertible createObject(JsonObject json) {
		return new FsDictionary(json);
	}
}
