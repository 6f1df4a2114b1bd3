/*
 * A HashedWrapper built from a JsonObject; its createObject turns a JsonObject into a ParkingSpot.
 */
package app.model2;

import app.json.JsonObject;

public class ParkingSpotResult extends HashedWrapper {
	public ParkingSpotResult(JsonObject json) {
		super(json);
	}

	@Override
	public JsonObject.Convertible createObject(JsonObject json) {
		return new ParkingSpot(json);
	}
}
