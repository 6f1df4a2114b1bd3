/*
 * Response packet that turns "live.trips.routes" into RouteDefinition objects and "system.stats"
 * into a HashedLoyaltyWrapper.
 */
package game.response.messages;

import app.json.JsonObject;
import app.net.transport.Packet;
import app.model2.HashedLoyaltyWrapper;
import app.model2.RouteDefinition;

public class LiveTripsResponse extends Packet {
	
	public LiveTripsResponse() {
		super(131078);
	}

	public RouteDefinition[] getLiveTripsRoutes() {
		// Starts as an empty array, so a missing entry gives an empty result rather than null.
		RouteDefinition[] routes = new RouteDefinition[0];

		JsonObject[] jsons = (JsonObject[]) getDefaultAttribute().entries.get("live.trips.routes");

		if (jsons != null) {
			routes = new RouteDefinition[jsons.length];
			for (int i = 0; i < routes.length; i++) {
				routes[i] = new RouteDefinition(jsons[i]);
			}
		}

		return routes;
	}

	public HashedLoyaltyWrapper getSystemStats() {
		JsonObject jsonObject = (JsonObject) getDefaultAttribute().entries.get("system.stats");
		if (jsonObject != null) {
			// reset runs on the stored object itself before it is wrapped; if the stats entry is
			// absent, the method returns null.
			jsonObject.reset();
			return new HashedLoyaltyWrapper(jsonObject);
		}
		return null;
	}
}
