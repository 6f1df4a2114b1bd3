/*
 * Summary of a route: a date string, an array of ChartValue graphs and a total distance. It is
 * read from and written to JSON under "date", "graphs" and "total.distance", and equals and
 * hashCode cover all three fields.
 */
package app.model2;

import app.json.JsonObject;
import java.util.Arrays;

public class RouteSummary2 implements JsonObject.Convertible {
	public final String date;
	public final ChartValue[] graphs;
	public final long totalDistance;

	public RouteSummary2(JsonObject repr) {
		this.date = (String) repr.entries.get("date");
		JsonObject[] jgraphs = (JsonObject[]) repr.entries.get("graphs");
		// A missing "graphs" entry throws NullPointerException when its length is read. Each
		// element goes to the ChartValue constructor in order.
		ChartValue[] vals = new ChartValue[jgraphs.length];
		for (int i = 0; i < jgraphs.length; i++) {
			vals[i] = new ChartValue(jgraphs[i]);
		}
		this.graphs = vals;

		// Unboxing requires a "total.distance" entry.
		this.totalDistance = (Long)repr.entries.get("total.distance");
	}

	@Override
	public JsonObject toJsonObject() {
		JsonObject repr = new JsonObject();
		repr.put2("date", date);
		repr.putObjects("graphs", graphs);
		repr.entries.put("total.distance", totalDistance);
		return repr;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		// Requires an exact class match, so subclasses never compare equal.
		if (obj == null || obj.getClass() != RouteSummary2.class) {
			return false;
		}

		RouteSummary2 other = (RouteSummary2) obj;

		if (this.totalDistance != other.totalDistance) {
			return false;
		}

		if (this.date == null ? other.date != null : !this.date.equals(other.date)) {
			return false;
		}

		// Compares element by element, using ChartValue.equals.
		return Arrays.equals(this.graphs, other.graphs);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 0;
		result = prime * result + (date == null ? 0 : date.hashCode());
		result = prime * result + Arrays.hashCode(graphs);
		// Folds the long into an int. For 4294967301 (2^32+5), the high word 1 is xored into the
		// low word 5, giving 4.
		result = prime * result + (int) (totalDistance ^ (totalDistance >>> 32));
		return result;
	}
}
