/*
 * A prompt made of an id, a text, a byte priority and an array of ActionItem answers, parsed from
 * and written to a JsonObject. Its fields are public and not final.
 */
package app.model2;

import app.json.JsonObject;

public class Prompt implements JsonObject.Convertible {

	public String id;
	public String text;
	public byte priority;
	public ActionItem[] answers;

	public Prompt(JsonObject json) {
		id = (String) json.values.get("id");
		text = (String) json.values.get("text");
		// "answers" must be present as a JsonObject[]; a null array throws at jArr.length.
		JsonObject[] jArr = (JsonObject[]) json.values.get("answers");
		ActionItem[] aArr = new ActionItem[jArr.length];

		for (int i = 0; i < aArr.length; i++)
			aArr[i] = new ActionItem(jArr[i]);

		answers = aArr;

		// Must be stored as a Byte; a missing value throws NullPointerException when unboxed into
		// the primitive field.
		priority = (Byte) json.values.get("priority");
	}

	@Override
	public JsonObject toJsonObject() {
		JsonObject result = new JsonObject();
		result.put("id", id);
		result.put("text", text);
		result.putObjects("answers", answers);
		result.values.put("priority", priority);

		return result;
	}

}
