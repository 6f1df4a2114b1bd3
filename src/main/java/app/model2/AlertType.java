/*
 * Holds one alert type read from a JsonObject whose values map uses dotted keys such as "type.id",
 * and writes it back under the same keys. The constructor casts each entry directly to its field's
 * boxed type, so a value stored under another type throws ClassCastException. toJsonObject always
 * writes type.id, name and voice.id and adds the remaining keys only when the field is non-null.
 * toString follows the same skip-null pattern to give a compact one-line form.
 */
package app.model2;

import app.json.JsonObject;

public class AlertType implements JsonObject.Convertible {

	/**
	 * Key used by AlertTypeList.findByTypeId to look up a type.
	 */
	public final int typeId;
	public final String name;
	public final Integer staticId;
	public final String voiceId;
    public final Integer reportAs;
    public final Integer menuIconId;
	public final String shortName;
	/**
	 * Read as a Short, so the map must hold exactly that boxed type under "category"; an Integer
	 * there fails the cast.
	 */
	public final Short category;
	public final Boolean speedLimitSound;
	public final String alertQuestion;

	public AlertType(JsonObject json) {
		// Only typeId is primitive: a missing "type.id" entry throws NullPointerException on
		// unboxing, while every other field just stays null.
		typeId = (Integer) json.values.get("type.id");
		name = (String) json.values.get("name");
		staticId = (Integer) json.values.get("static.id");
		voiceId = (String) json.values.get("voice.id");
		reportAs = (Integer) json.values.get("report.as");
		menuIconId = (Integer) json.values.get("menuicon.id");
		shortName = (String) json.values.get("short.name");
		category = (Short) json.values.get("category");
		speedLimitSound = (Boolean) json.values.get("speed.limit.sound");
		alertQuestion = (String) json.values.get("alert.question");
	}

	@Override
	public JsonObject toJsonObject() {
		JsonObject result = new JsonObject();

		result.values.put("type.id", typeId);
		result.put("name", name);

		if (staticId != null) {
			result.values.put("static.id", staticId);
		}
		result.put("voice.id", voiceId);

		if (reportAs != null) {
			result.values.put("report.as", reportAs);
		}

		if (menuIconId != null) {
			result.values.put("menuicon.id", menuIconId);
		}

		if (shortName != null) {
			result.put("short.name", shortName);
		}

		if (category != null) {
			result.put("category", category);
		}

		if (speedLimitSound != null) {
			result.put("speed.limit.sound", speedLimitSound);
		}

		if (alertQuestion != null) {
			result.put("alert.question", alertQuestion);
		}

		return result;
	}

	public String getVoiceId() {
		return voiceId;
	}

	@Override
	public String toString() {
		// Example: name "X", typeId 5 and only voiceId "v" set gives "X [id=5, voice=v]"; a null
		// name is appended as the text "null".
		StringBuffer sb = new StringBuffer().append(name);
		sb.append(" [id=");
		sb.append(typeId);

		if (staticId != null)
			sb.append(", statId=").append(staticId);

		if (voiceId != null)
			sb.append(", voice=").append(voiceId);

		if (reportAs != null)
			sb.append(", rptAs=").append(reportAs);

		if (menuIconId != null)
			sb.append(", menuIcon=").append(menuIconId);

		if (shortName != null)
			sb.append(", shortName=").append(shortName);

		if (category != null)
			sb.append(", category=").append(category);

		if (speedLimitSound != null)
			sb.append(", speedLimitSound=").append(speedLimitSound);

		if (alertQuestion != null)
			sb.append(", alertQuestion=").append(alertQuestion);

		sb.append(']');

		return sb.toString();
	}

}
