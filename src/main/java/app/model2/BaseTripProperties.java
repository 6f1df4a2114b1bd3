/*
 * Wraps trip data read from a JSON object: an array of RouteSegment junctions parsed by
 * RouteSegment.parseAll and a quality value, written back under the same "live.trip.junctions" and
 * "quality" keys.
 */
package app.model2;

import app.json.JsonObject;

import java.util.Arrays;

public class BaseTripProperties implements JsonObject.Convertible {
	public final RouteSegment[] liveTripJunctions;
	public final Double quality;

	public BaseTripProperties(final JsonObject json) {
		liveTripJunctions = RouteSegment.parseAll((JsonObject[]) json.entries.get("live.trip.junctions"));
		// quality stays a boxed Double, so an absent key is kept as null.
		quality = (Double) json.entries.get("quality");
	}

	@Override
	public JsonObject toJsonObject() {
		final JsonObject json = new JsonObject();
		json.putObjects("live.trip.junctions", liveTripJunctions);
		json.put2("quality", quality);
		return json;
	}

	public String toString() {
		return "BaseTripProperties{liveTripRelations=" + Arrays.toString(liveTripJunctions) +
				", quality=" + quality +
				'}';
	}
}
