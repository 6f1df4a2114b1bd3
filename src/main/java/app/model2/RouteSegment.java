/*
 * One route segment: an optional route token, a text, and index arrays for split and merge
 * locations, read from and written to a JsonObject map.
 */
package app.model2;

import app.json.JsonObject;
import app.json.JsonObject.Convertible;

public class RouteSegment implements Convertible {

	public final HashWrapper routeToken;
	public final String text;
	public final int[] splitLocationIdxs;
	public final int[] mergeLocationIdxs;

	public RouteSegment(HashWrapper routeToken, String text, int[] splitLocationIdxs, int[] mergeLocationIdxs) {
		this.routeToken = routeToken;
		this.text = text;
		this.splitLocationIdxs = splitLocationIdxs;
		this.mergeLocationIdxs = mergeLocationIdxs;
	}

	public RouteSegment(JsonObject n) {
		// The route.token entry is wrapped only when it is present; otherwise the field is null.
		this.routeToken = (JsonObject) n.entries.get("route.token") != null ? new HashWrapper((JsonObject) n.entries.get("route.token")) : null;
		this.text = (String) n.entries.get("text");
		// The JSON keys use split.locations and merge.locations, which differ from the field
		// names.
		this.splitLocationIdxs = (int[]) n.entries.get("split.locations.idxs");
		this.mergeLocationIdxs = (int[]) n.entries.get("merge.locations.idxs");
	}

	@Override
	public JsonObject toJsonObject() {
		final JsonObject n = new JsonObject();
		n.putObject("route.token", this.routeToken);
		n.put("text", this.text);
		n.put("split.locations.idxs", this.splitLocationIdxs);
		n.put("merge.locations.idxs", this.mergeLocationIdxs);
		return n;
	}

	public String getText() {
		return this.text;
	}

	/**
	 * A null array gives null, and an empty array gives an empty result; every element is parsed
	 * in order.
	 */
	public static RouteSegment[] parseAll(JsonObject[] arr) {
		if (arr == null) {
			return null;
		}
		final RouteSegment[] res = new RouteSegment[arr.length];
		for (int i = 0; i < arr.length; i++) {
			res[i] = new RouteSegment(arr[i]);
		}
		return res;
	}

}
