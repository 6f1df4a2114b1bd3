/*
 * An immutable array of warnings built from the JSON array under warnings, or directly from an
 * array, and written back under the same key.
 */
package app.model2;

import app.json.JsonObject;
import app.util.ImmutableArrayCollection;

public class WarningList extends ImmutableArrayCollection<Warning> {

	@Override
	public JsonObject toJsonObject() {
		JsonObject result = new JsonObject();
		// items is the array held by the superclass; each Warning is written as its own JSON
		// object.
		result.putObjects("warnings", this.items);
		return result;
	}

	public WarningList(JsonObject map) {
		// A missing warnings key reaches parseWarnings as null and throws NullPointerException on
		// maps.length.
		super(parseWarnings((JsonObject[]) map.entries.get("warnings")));
	}

	private static Warning[] parseWarnings(JsonObject[] maps) {
		Warning[] result = new Warning[maps.length];
		for (int k = 0; k < result.length; k++)
			result[k] = new Warning(maps[k]);
		return result;
	}

	public WarningList(Warning[] items) {
		super(items);
	}

}
