/*
 * Parses a named, described group of IconInfo entries from JSON and writes the same three keys
 * back.
 */
package app.model2;

import app.json.JsonObject;

public class IconGroup implements JsonObject.Convertible {
	public final String name;
	public final IconInfo[] entries;
	public final String description;
	
	public IconGroup(final JsonObject json) {
		this.name = (String) json.entries.get("name");
		final JsonObject[] jsonEntries = (JsonObject[]) json.entries.get("entries");
		// "entries" must be present; a null element is kept as a null slot, so the array length
		// always matches the JSON array.
		entries = new IconInfo[jsonEntries.length];
		for (int i = 0; i < jsonEntries.length; ++i) {
			final JsonObject entry = jsonEntries[i];
			entries[i] = entry == null ? null : new IconInfo(entry.asObject());
		}
		description = (String) json.entries.get("description");
	}

	@Override
	public JsonObject toJsonObject() {
		final JsonObject json = new JsonObject();
		json.put2("name", name);
		json.putObjects("entries", entries);
		json.put2("description", description);
		return json;
	}
}
