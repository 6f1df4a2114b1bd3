/*
 * Pairs an activity id with a confidence value. It is built either from a JsonObject
 * ("activity.id", "confidence") or directly from the two values, and written back under the same
 * keys. Both fields are boxed Integers, so either may be null.
 */
package app.model2;

import app.json.JsonObject;

public class DetectedActivity2 implements JsonObject.Convertible {

	public final Integer activityId;
	public final Integer confidence;

	public DetectedActivity2(JsonObject json) {
		activityId = (Integer) json.values.get("activity.id");
		confidence = (Integer) json.values.get("confidence");
	}

	@Override
	public JsonObject toJsonObject() {
		JsonObject result = new JsonObject();

		result.put("activity.id", this.activityId);
		result.put("confidence", this.confidence);

		return result;
	}

	public DetectedActivity2(Integer activityId, Integer confidence) {
		this.activityId = activityId;
		this.confidence = confidence;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Output is labelled "DetectedActivity", not with the class name, e.g. "DetectedActivity
		// [activityId=3, confidence=75]".
		builder.append("DetectedActivity [");
		builder.append("activityId=");
		builder.append(activityId);
		builder.append(", confidence=");
		builder.append(confidence);
		builder.append("]");
		return builder.toString();
	}

}
