/*
 * Carries two optional permission flags read from the keys can.throw.exceptions and
 * can.edit.speed.limits; a missing key leaves its field null.
 */
package app.model2;

import app.json.JsonObject;

public class ExceptionSpeedSettings implements JsonObject.Convertible {

	public final Boolean canThrowExceptions;
	public final Boolean canEditSpeedLimits;

	public ExceptionSpeedSettings(JsonObject json) {
		super();
		this.canThrowExceptions = (Boolean) json.values.get("can.throw.exceptions");
		this.canEditSpeedLimits = (Boolean) json.values.get("can.edit.speed.limits");
	}

	@Override
	public JsonObject toJsonObject() {

		JsonObject json = new JsonObject();
		// Null flags are left out of the output, so a key absent on input stays absent on output.
		if (canThrowExceptions != null) {
			json.values.put("can.throw.exceptions", canThrowExceptions);
		}
		if (canEditSpeedLimits != null) {
			json.values.put("can.edit.speed.limits", canEditSpeedLimits);
		}
		return json;
	}
}
