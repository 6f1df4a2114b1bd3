/*
 * Holds a list of user messages built from a JSON array under messages. It hands out copies of
 * that list and writes it back as an array, locking on this instance while it reads.
 */
package app.model2;

import app.json.JsonObject;
import java.util.ArrayList;
import java.util.List;

public class MessageList implements JsonObject.Convertible {

	/**
	 * The list is public and final; the synchronized methods lock on this instance, so any other
	 * code that edits the list should do the same.
	 */
	public final List<UserMessage> messages = new ArrayList<UserMessage>();

	public MessageList(JsonObject json) {
		JsonObject[] mObj = (JsonObject[]) json.entries.get("messages");
		// A missing messages array leaves the list empty instead of failing.
		UserMessage[] messageArray = mObj == null ? null : new UserMessage[mObj.length];
		if (messageArray != null)
			for (int k = 0; k < messageArray.length; k++)
				messageArray[k] = new UserMessage(mObj[k]);
		if (messageArray != null)
			for (UserMessage um: messageArray)
				this.messages.add(um);
	}

	@Override
	public synchronized JsonObject toJsonObject() {
		JsonObject map = new JsonObject();
		map.putObjects("messages", (JsonObject.Convertible[]) this.messages.toArray(new UserMessage[this.messages.size()]));
		return map;
	}

	public synchronized List<UserMessage> getMessages() {
		// Returns a snapshot copy, so a caller can iterate it without holding the lock.
		return new ArrayList<UserMessage>(this.messages);
	}

}
