/*
 * Fixed list of suggestions that serializes its inherited items under the "shortcuts" key.
 */
package app.search.model;

import app.json.JsonObject;
import app.util.ImmutableArrayCollection;

public class SuggestionList extends ImmutableArrayCollection<Suggestion> {

    /**
     * Shared zero-length instance, so callers needing an empty list need not allocate one.
     */
    public static final SuggestionList EMPTY = new SuggestionList(new Suggestion[0]);

    public SuggestionList() {
        super(new Suggestion[] {});
    }

    public SuggestionList(Suggestion[] array) {
        super(array);
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject json = new JsonObject();
        json.put("shortcuts", items);
        return json;
    }
}
