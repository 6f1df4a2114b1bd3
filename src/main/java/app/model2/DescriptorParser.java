/*
 * Gives HashedWrapper a factory that builds a CategoryList from a JSON object through
 * CategoryList.fromJsonNode.
 */
package app.model2;

import g.a.tf.model.binary.CategoryList;
import app.json.JsonObject;
import app.json.JsonObject.Convertible;

public class DescriptorParser extends HashedWrapper {
	
	public DescriptorParser(JsonObject n) {
		super(n);
	}

	@Override
	public Convertible createObject(JsonObject n) {
		return CategoryList.fromJsonNode(n);
	}

}
