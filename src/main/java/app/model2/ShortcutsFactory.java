/*
 * HashedWrapper subclass whose createObject turns the "shortcuts" array of a JSON object into a
 * SuggestionList, one Suggestion per entry in the same order.
 */
package app.model2;

import app.json.JsonObject;
import app.search.model.Suggestion;
import app.search.model.SuggestionList;

public class ShortcutsFactory extends HashedWrapper {

	public ShortcutsFactory(final JsonObject json) {
		super(json);
	}

	@Override public JsonObject.Convertible createObject(final JsonObject json) {
		final SuggestionList firstLoadValue = SuggestionList.EMPTY;
		// A missing "shortcuts" array fails at its length with NullPointerException.
		final JsonObject[] jss = (JsonObject[]) json.get("shortcuts");
		final Suggestion[] out = new Suggestion[jss.length];
		for(int c = 0; c < out.length; ++c)
			out[c] = new Suggestion(jss[c]);
		return new SuggestionList(out);
	}
}
