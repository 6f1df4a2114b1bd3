/*
 * Holds an immutable array of detected activities with an optional timestamp, converting both to
 * and from a JsonObject map.
 */
package app.model2;

import app.json.JsonNode;
import app.json.JsonObject;
import app.util.ImmutableArrayCollection;
import java.util.Date;

public class DetectedActivities extends ImmutableArrayCollection<DetectedActivity2> {

	public final Date timestamp;

	public DetectedActivities() {
		super(new DetectedActivity2[0]);
		this.timestamp = null;
	}

	public DetectedActivities(DetectedActivity2[] values, Date timestamp) {
		super(values);
		this.timestamp = timestamp;
	}

	public DetectedActivities(final JsonObject n) {
		super(activitiesOf(n));
		timestamp = timestampOf(n);
	}
	
	/**
	 * If the map has no detected.activities entry, a null array is passed to the superclass
	 * constructor.
	 */
	private static DetectedActivity2[] activitiesOf(JsonObject n) {
		final JsonObject[] objs = (JsonObject[]) n.entries.get("detected.activities");
		DetectedActivity2[] res;
		if (objs == null) {
			res = null;
		} else {
			res = new DetectedActivity2[objs.length];
			for (int i = 0; i < objs.length; i++) {
				res[i] = new DetectedActivity2(objs[i]);
			}
		}
		return res;
	}
	
	/**
	 * The timestamp is stored as epoch milliseconds. A missing key gives null, but a key that is
	 * present with a null value throws when it is unboxed.
	 */
	private static Date timestampOf(JsonObject n) {
		final Date res;
		if (n.entries.containsKey("timestamp")) {
			res = new Date(((Long) n.entries.get("timestamp")).longValue());
		} else {
			res = null;
		}
		return res;
	}

	@Override
	public JsonObject toJsonObject() {
		final JsonObject n = new JsonObject();
		// toJsonObject writes the timestamp back in milliseconds, and only when it is set.
		n.putObjects("detected.activities", this.items);
		if (this.timestamp != null) {
			n.entries.put("timestamp", this.timestamp.getTime());
		}
		return n;
	}

	public static DetectedActivities fromPacket(JsonNode json) {
		return json != null ? new DetectedActivities(json.asObject()) : null;
	}

}
