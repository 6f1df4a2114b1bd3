/*
 * Decodes the trips array into RouteSummary2 objects and keeps an optional hint text from the
 * no.data.hint key.
 */
package app.model2;

import app.json.JsonObject;

public class TripList implements JsonObject.Convertible {

	public final RouteSummary2[] trips;
	public final String noDataHint;

	public TripList(JsonObject json) {

		JsonObject[] jsonRoutes = (JsonObject[]) json.values.get("trips");
		// trips is required; without it this length lookup throws NullPointerException, while an
		// empty array yields no trips.
		RouteSummary2[] routes = new RouteSummary2[jsonRoutes.length];
		for (int i = 0; i < jsonRoutes.length; i++) {
			routes[i] = new RouteSummary2(jsonRoutes[i]);
		}
		this.trips = routes;
		this.noDataHint = (String) json.values.get("no.data.hint");
	}

	@Override
	public JsonObject toJsonObject() {

		JsonObject json = new JsonObject();
		json.put("trips", trips);
		json.put("no.data.hint", noDataHint);
		return json;
	}
}
