/*
 * Reads a POI category from JSON, including an optional unsubscribe ServiceEntry, and writes it
 * back under the same keys; toString gives the name followed by the hint in parentheses.
 */
package app.model2;

import app.json.JsonObject;

public class PoiCategory implements JsonObject.Convertible {
	public final String identifier;
	public final String name;
	public final String hint;
	public final Integer iconId;
	public final String iconText;
	public final Integer markerIcon;
	public final String description;
	public final ServiceEntry unsubscribe;
	
	public PoiCategory(final JsonObject json) {
		identifier = (String)json.entries.get("identifier");
		name = (String)json.entries.get("name");
		hint = (String)json.entries.get("hint");
		iconId = (Integer)json.entries.get("icon.id");
		iconText = (String)json.entries.get("icon.text");
		// The marker icon and description use the short keys "mrk.icn" and "desc", unlike their
		// field names.
		markerIcon = (Integer)json.entries.get("mrk.icn");
		description = (String)json.entries.get("desc");
		final JsonObject unsubscribeObject = (JsonObject)json.entries.get("unsubscribe");
		unsubscribe = unsubscribeObject == null ? null : new ServiceEntry(unsubscribeObject.asObject());
	}

	@Override
	public JsonObject toJsonObject() {
		final JsonObject json = new JsonObject();
		json.put2("identifier", identifier);
		json.put2("name", name);
		json.put2("hint", hint);
		// The Integer icons are put straight into the entries only when set, so an absent icon
		// stays absent.
		if (iconId != null)
			json.entries.put("icon.id", iconId);
		json.put2("icon.text", iconText);
		if (markerIcon != null)
			json.entries.put("mrk.icn", markerIcon);
		json.put2("desc", description);
		json.putObject("unsubscribe", unsubscribe);
		return json;
	}

	/**
	 * A null name is printed as "null", since name is optional.
	 */
	public String toString() {
		// For name "Fuel" and hint "24h" this yields "Fuel (24h)"; with no hint, just "Fuel".
		final StringBuffer buffer = new StringBuffer().append(name);
		if (hint != null)
			buffer.append(" (").append(hint).append(')');
		return buffer.toString();
	}
}
