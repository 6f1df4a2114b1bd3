/*
 * A HashedWrapper holding a WarningList. It is built either from a JsonObject, where createObject
 * converts the JSON into a WarningList, or directly from a list paired with its Checksum.digestOf
 * digest. wrap is a static shorthand for the second path.
 */
package app.model2;

import app.json.JsonObject;

public class SearchResult extends HashedWrapper {

	public SearchResult(JsonObject json) {
		super(json);
	}

	public SearchResult(WarningList warningList) {
		super(warningList, Checksum.digestOf(warningList));
	}

	public static SearchResult wrap(WarningList warnings) {
		return new SearchResult(warnings);
	}

	@Override
	public JsonObject.Convertible createObject(JsonObject json) {
		return new WarningList(json);
	}
}
