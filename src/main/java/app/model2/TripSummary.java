/*
 * Groups a ChartValueGroup of graphs with a total distance and a total time, read from and written
 * back under "graphs", "total.distance" and "total.time". "graphs" is passed to ChartValueGroup
 * without a null check, while the totals are boxed Longs that may be null.
 */
package app.model2;

import app.json.JsonObject;

public class TripSummary implements JsonObject.Convertible {

	public final ChartValueGroup graphs;
	public final Long totalDistance;
	public final Long totalTime;

	public TripSummary(JsonObject json) {
		graphs = new ChartValueGroup((JsonObject) json.values.get("graphs"));
		totalDistance = (Long) json.values.get("total.distance");
		totalTime = (Long) json.values.get("total.time");
	}

	@Override
	public JsonObject toJsonObject() {
		JsonObject result = new JsonObject();
		result.putObject("graphs", graphs);
		result.put("total.distance", totalDistance);
		result.put("total.time", totalTime);
		return result;
	}
}
