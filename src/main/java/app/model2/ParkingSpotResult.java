package app.model2;

import app.json.JsonObject;

public class ParkingSpotResult extends ChecksummedResult {
	public ParkingSpotResult(JsonObject json) {
		super(json);
	}

	@Override
	public JsonObject.Convertible parsePayload(JsonObject json) {
		// The payload is always a single ParkingSpot.
		return new ParkingSpot(json);
	}
}
