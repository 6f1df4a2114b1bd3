/*
 * Models a message with an id, text content, an optional AnswerList, a date kept as epoch
 * milliseconds and read and answered flags, plus fixed url, js and title values. It is built
 * either directly or from JSON, and written back under the same keys.
 */
package app.model2;

import app.json.JsonNode;
import app.json.JsonObject;

import java.util.Date;

public class NaviMessage implements JsonObject.Convertible {
	public Long id;
	public String content;
	public AnswerList answers;
	public Long dateEpoch;
	public Boolean read, questionAnswered;
	public final String url;
	public final Boolean js;
	public final String title;

	/**
	 * Messages built here carry no url or title and a false js flag.
	 */
	public NaviMessage(final Long id, final String content, final AnswerList answers) {
		this.id = id;
		this.content = content;
		this.answers = answers;
		this.url = null;
		this.js = false;
		this.title = null;
	}
	
	public void setDate(final Long date) {
		this.dateEpoch = date;
	}
	
	/**
	 * Wraps the stored epoch milliseconds in a new Date on each call, or returns null when no date
	 * was set.
	 */
	public Date getDate() {
		return dateEpoch == null ? null : new Date(dateEpoch);
	}
	
	public String getTitle() {
		return title;
	}

	public static NaviMessage fromBundle(final JsonNode node) {
		return node == null ? null : new NaviMessage(node.asObject());
	}

	public JsonObject toJsonObject() {
		final JsonObject json = new JsonObject();
		json.put2("id", id);
		json.put2("content", content);
		json.putObject("answers", answers);
		json.put2("date", dateEpoch);
		json.put2("read", read);
		json.put2("question.answered", questionAnswered);
		json.put2("url", url);
		// js is written only when it is true, so false and null are both left out and read back as
		// null.
		if (js != null && js)
			json.put2("js", js);
		json.put2("title", title);
		return json;
	}

	public NaviMessage(final JsonObject json) {
		id = (Long) json.entries.get("id");
		content = (String) json.entries.get("content");
		answers = AnswerList.fromBundle((JsonObject) json.entries.get("answers"));
		// Optional keys are read only when present; otherwise these fields stay null.
		if (json.entries.containsKey("date"))
			dateEpoch = ((Long) json.entries.get("date")).longValue();
		if (json.entries.containsKey("read"))
			read = ((Boolean) json.entries.get("read")).booleanValue();
		if (json.entries.containsKey("question.answered"))
			questionAnswered = (Boolean) json.entries.get("question.answered");
		url = json.entries.containsKey("url") ? (String) json.entries.get("url") : null;
		js = json.entries.containsKey("js") ? (Boolean) json.entries.get("js") : null;
		title = json.entries.containsKey("title") ? (String) json.entries.get("title") : null;
	}
}
