/*
 * Holds three packed colour ints and maps them to and from a JsonObject under the keys named by
 * the constants below, which both directions share.
 */
package app.model2;

import app.json.JsonObject;

public class ColorSetting implements JsonObject.Convertible {

	// JSON keys
	private static final String ARGB = "argb";
	private static final String ON = "on";
	private static final String OFF = "off";

	/**
	 * The fields are public and mutable, so a caller can change a colour after it has been built.
	 */
	public int argb, onColor, offColor;

	public ColorSetting(JsonObject map) {
		// A missing key unboxes null and throws NullPointerException.
		this.argb = (Integer) map.entries.get(ARGB);
		this.onColor = (Integer) map.entries.get(ON);
		this.offColor = (Integer) map.entries.get(OFF);
	}

	public ColorSetting(int argb, int onColor, int offColor) {
		this.argb = argb;
		this.onColor = onColor;
		this.offColor = offColor;
	}

	@Override
	public JsonObject toJsonObject() {
		JsonObject map = new JsonObject();
		map.entries.put(ARGB, argb);
		map.entries.put(ON, onColor);
		map.entries.put(OFF, offColor);
		return map;
	}

}
