/*
 * Immutable list of NaviMessage objects kept under the JSON key "navi.messages", with an EMPTY
 * constant for no messages.
 */
package app.model2;

import app.json.JsonNode;
import app.json.JsonObject;
import app.util.ImmutableArrayCollection;

public class NaviMessageList extends ImmutableArrayCollection<NaviMessage> {
	public NaviMessageList(final JsonObject json) {
		// The "navi.messages" entry must be present; each element becomes a NaviMessage at the
		// same index.
		super(toMessages((JsonObject[]) json.entries.get("navi.messages")));
	}

	private static NaviMessage[] toMessages(final JsonObject[] objects) {
		final NaviMessage[] messages = new NaviMessage[objects.length];
		for (int i = 0; i < messages.length; ++i)
			messages[i] = new NaviMessage(objects[i]);
		return messages;
	}

	public NaviMessageList(final NaviMessage[] items) {
		super(items);
	}

	@Override
	public JsonObject toJsonObject() {
		final JsonObject json = new JsonObject();
		json.putObjects("navi.messages", items);
		return json;
	}

	public static NaviMessageList fromBundle(final JsonNode node) {
		return node == null ? null : new NaviMessageList(node.asObject());
	}
	
	/**
	 * One shared zero-length list; the no-argument constructor builds a separate empty list
	 * instead.
	 */
	public static final NaviMessageList EMPTY = new NaviMessageList();
	
	public NaviMessageList() {
		super(new NaviMessage[] {});
	}
}
