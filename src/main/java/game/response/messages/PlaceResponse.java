/*
 * Response packet that returns a Place built from "interesting.place.descriptor" and a
 * LocationPoint built from "location".
 */
package game.response.messages;

import app.json.JsonObject;
import app.net.transport.Packet;
import app.model2.Place;
import app.geo2.LocationPoint;

public class PlaceResponse extends Packet {

	public PlaceResponse() {
		super(131152);
	}

	/**
	 * Returns null when the entry is absent; otherwise the stored JsonObject is reset before a new
	 * Place wraps it.
	 */
	public Place getInterestingPlaceDescriptor() {
		JsonObject json = (JsonObject) getDefaultAttribute().entries.get("interesting.place.descriptor");
		if (json != null) {
			json.reset();
			return new Place(json);
		}
		return null;
	}

	/**
	 * The point under "location", or null when absent.
	 */
	public LocationPoint getLocation() {
		return LocationPoint.fromNullable((JsonObject) getDefaultAttribute().entries.get("location"));
	}
}
