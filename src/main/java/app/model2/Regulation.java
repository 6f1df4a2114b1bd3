/*
 * One regulation link: content text, a URL and a display name for it, read from and written to
 * "content", "regulation.url" and "pretty.url.name". Missing keys leave the fields null.
 */
package app.model2;

import app.json.JsonObject;

public class Regulation implements JsonObject.Convertible {
	public final String content;
	public final String regulationUrl;
	public final String prettyUrlName;

	public Regulation(JsonObject repr) {
		this.content = (String) repr.entries.get("content");
		this.regulationUrl = (String) repr.entries.get("regulation.url");
		this.prettyUrlName = (String) repr.entries.get("pretty.url.name");
	}

	@Override
	public JsonObject toJsonObject() {
		JsonObject result = new JsonObject();
		result.put2("content", content);
		result.put2("regulation.url", regulationUrl);
		result.put2("pretty.url.name", prettyUrlName);
		return result;
	}
}
