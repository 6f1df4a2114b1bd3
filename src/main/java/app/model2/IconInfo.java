/*
 * Maps one icon entry between JSON and fields: store and id of the icon, left and right entry
 * texts, a description, a details type and a nested share payload under "facebook.post", which
 * ShareContent.fromPayload builds and putObject writes back.
 */
package app.model2;

import app.json.JsonObject;

public class IconInfo implements JsonObject.Convertible {
	public final String iconStore;
	public final Integer iconId;
	public final String entry;
	public final String entryRight;
	public final ShareContent facebookPost;
	public final String description;
	public final Integer detailsType;
	
	public IconInfo(final JsonObject json) {
		iconStore = (String) json.entries.get("icon.store");
		// Numeric values are cast to Integer, so the JSON reader must supply them as Integer
		// objects, not Long.
		iconId = (Integer) json.entries.get("icon.id");
		entry = (String) json.entries.get("entry");
		entryRight = (String) json.entries.get("entry.right");
		facebookPost = ShareContent.fromPayload((JsonObject) json.entries.get("facebook.post"));
		description = (String) json.entries.get("description");
		detailsType = (Integer) json.entries.get("details.type");
	}

	@Override
	public JsonObject toJsonObject() {
		final JsonObject json = new JsonObject();
		json.put2("icon.store", iconStore);
		json.put2("icon.id", iconId);
		json.put2("entry", entry);
		json.put2("entry.right", entryRight);
		json.putObject("facebook.post", facebookPost);
		json.put2("description", description);
		json.put2("details.type", detailsType);
		return json;
	}
}
