package game.response.messages;

import app.json.JsonObject;
import app.net.transport.Packet;
import app.model2.Place;

public class PlaceResponse extends Packet {

	public PlaceResponse() {
		super(131152);
	}

	/**
	 * Returns null when the key is absent. The stored object is reset first.
	 */
	public Place getInterestingPlaceDescriptor() {
		JsonObject json = (JsonObject) getDefaultAttribute().entries.get("interesting.place.descriptor");
		if (json != null) {
			json.reset();
			return new Place(json);
		}
		return null;
	}
}
