/*
 * Holds an immutable array of LabeledItem answers and converts it to and from a JSON object whose
 * single "answers" key holds one object per item, in order.
 */
package app.model2;

import app.json.JsonNode;
import app.json.JsonObject;
import app.util.ImmutableArrayCollection;

public class AnswerList extends ImmutableArrayCollection<LabeledItem> {
	static {
		new AnswerList(new LabeledItem[] {});
	}

	public AnswerList(final LabeledItem[] answers) {
		super(answers);
	}

	/**
	 * Returns null for a null node; otherwise the "answers" entry must be present, since its
	 * length sizes the array.
	 */
	public static AnswerList fromBundle(final JsonNode node) {
		if (node == null)
			return null;
		else {
			final JsonObject[] list = (JsonObject[]) node.asObject().entries.get("answers");
			final LabeledItem[] answers = new LabeledItem[list.length];
			for (int i = 0; i < answers.length; ++i)
				answers[i] = new LabeledItem(list[i]);
			return new AnswerList(answers);
		}
	}

	@Override
	public JsonObject toJsonObject() {
		final JsonObject json = new JsonObject();
		json.putObjects("answers", items);
		return json;
	}
}
