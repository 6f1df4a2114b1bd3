/*
 * One ban record made of a nickname, a date and a reason. The date travels in JSON as epoch
 * milliseconds under "date", and compareTo orders records by date.
 */
package app.model2;

import app.json.JsonObject;

import java.util.Date;

public class Ban implements Comparable, JsonObject.Convertible {

	public final String nickname;
	public final Date date;
	public final String reason;

	public Ban(JsonObject json) {
		nickname = (String) json.values.get("nickname");
		// "date" must be present as a Long; unboxing a missing value throws NullPointerException.
		date = new Date((Long) json.values.get("date"));
		reason = (String) json.values.get("reason");
	}

	@Override
	public JsonObject toJsonObject() {
		JsonObject result = new JsonObject();
		result.put("nickname", nickname);
		result.values.put("date", date.getTime());
		result.put("reason", reason);

		return result;
	}

	// newest first
	@Override
	public int compareTo(Object other) {
		// Example: this at 1000 ms and other at 2000 ms gives a positive result, so this sorts
		// after the later ban.
		return Long.compare(((Ban) other).date.getTime(), this.date.getTime());
	}
}
