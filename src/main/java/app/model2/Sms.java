/*
 * Holds a phone number and message content read from JSON under "number" and "content" and written
 * back under the same keys. toString starts with "SMS(" and the number, then passes the content
 * and ')' to BundleFactory.finish.
 */
package app.model2;

import app.json.JsonObject;
import app.util.BundleFactory;

public class Sms
		implements JsonObject.Convertible {
	final public String number;
	final public String content;

	public Sms(JsonObject json) {
		this.number = (String) json.get("number");
		this.content = (String) json.get("content");
	}

	public JsonObject toJsonObject() {
		JsonObject out = new JsonObject();
		out.put("number", this.number);
		out.put("content", this.content);
		return out;
	}

	@Override
	public String toString() {
		return BundleFactory.finish(BundleFactory.builder("SMS(").append(this.number
				).append(':'), this.content, ')');
	}
}
