/*
 * A single message with its text, a long date and a read flag, mapped to and from a JsonObject and
 * compared on all three fields.
 */
package app.model2;

import app.json.JsonObject;

public class UserMessage implements JsonObject.Convertible {

	public final String text;
	public final long date;
	public final boolean read;

	public UserMessage(JsonObject map) {
		this.text = (String) map.entries.get("text");
		// date and read are primitives, so a missing key throws NullPointerException on unboxing.
		this.date = (Long) map.entries.get("date");
		this.read = (Boolean) map.entries.get("read");
	}

	@Override
	public JsonObject toJsonObject() {
		JsonObject map = new JsonObject();
		map.put2("text", this.text);
		map.entries.put("date", this.date);
		map.entries.put("read", this.read);
		return map;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		else {
			if (obj instanceof UserMessage) {
				UserMessage other = (UserMessage) obj;
				// text.equals is called without a null check, so this assumes text is non-null.
				// The JSON constructor does not enforce that.
				return this.date == other.date && this.read == other.read && this.text.equals(other.text);
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		final int PRIME = 31;
		int result = PRIME + this.text.hashCode();
		// Folds the 64-bit date into 32 bits by XOR of its halves. For example, a date of 2^32 + 5
		// gives 5 ^ 1 = 4.
		result = PRIME * result + (int) (this.date ^ this.date >>> 32);
		// 1231 and 1237 are the same constants that Boolean.hashCode uses for true and false.
		result = PRIME * result + (this.read ? 1231 : 1237);
		return result;
	}

}
