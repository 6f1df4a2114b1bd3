/*
 * Immutable collection of Prompt items, read from and written to the "prompts" array of a
 * JsonObject. toPrompts converts each entry in order before the array reaches the superclass
 * constructor.
 */
package app.model2;

import app.json.JsonObject;
import app.util.ImmutableArrayCollection;

public class PromptList extends ImmutableArrayCollection<Prompt> {

	public PromptList(JsonObject json) {
		super(toPrompts(json));
	}

	private static Prompt[] toPrompts(JsonObject json) {
		// The entry must be present and hold a JsonObject[].
		JsonObject[] jArr = (JsonObject[]) json.values.get("prompts");
		Prompt[] promptArr = new Prompt[jArr.length];
		for (int i = 0; i < promptArr.length; i++)
			promptArr[i] = new Prompt(jArr[i]);
		return promptArr;
	}

	@Override
	public JsonObject toJsonObject() {

		JsonObject result = new JsonObject();
		result.putObjects("prompts", items);

		return result;
	}
}
