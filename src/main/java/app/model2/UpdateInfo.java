/*
 * Update metadata made of a URL and a description, read from and written to "url" and "desc";
 * absent keys leave the fields null.
 */
package app.model2;

import app.json.JsonObject;
import app.util.BundleFactory;

/**
 * UpdateInfo represents update meta information
 */
public class UpdateInfo implements JsonObject.Convertible {
	public final String url;
	public final String desc;

	/**
	 * Deserialization constructor.
	 *
	 * @param repr
	 *            deserialized data (think map)
	 */
	public UpdateInfo(JsonObject repr) {
		this.url = (String) repr.entries.get("url");
		this.desc = (String) repr.entries.get("desc");
	}

	@Override
	public JsonObject toJsonObject() {
		JsonObject repr = new JsonObject();
		repr.put2("url", this.url);
		repr.put2("desc", this.desc);
		return repr;
	}

	@Override
	public String toString() {
		StringBuilder sb = BundleFactory.builder("UpdateInfo[url=");
		sb.append(this.url);
		sb.append(" ,description=");
		// The builder, desc and the closing bracket go to BundleFactory.finish, and its result is
		// the returned text.
		return BundleFactory.finish(sb, this.desc, ']');
	}
}
