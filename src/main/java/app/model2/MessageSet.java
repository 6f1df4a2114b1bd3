/*
 * Three optional message texts, read from and written to a JsonObject map under matching keys.
 */
package app.model2;

import app.json.JsonObject;
import app.json.JsonObject.Convertible;

public class MessageSet implements Convertible {

	public final String htmlMsg;
	public final String notifyMsg;
	public final String vagueMsg;

	/**
	 * Any key that is absent leaves its field null, and toJsonObject passes that null on to put.
	 */
	public MessageSet(JsonObject n) {
		final String htmlMsg = (String) n.entries.get("html.msg");
		final String notifyMsg = (String) n.entries.get("notify.msg");
		final String vagueMsg = (String) n.entries.get("vague.msg");
		this.htmlMsg = htmlMsg;
		this.notifyMsg = notifyMsg;
		this.vagueMsg = vagueMsg;
	}

	@Override
	public JsonObject toJsonObject() {
		final JsonObject n = new JsonObject();
		n.put("html.msg", this.htmlMsg);
		n.put("notify.msg", this.notifyMsg);
		n.put("vague.msg", this.vagueMsg);
		return n;
	}

}
