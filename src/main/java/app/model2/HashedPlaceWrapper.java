/*
 * Pairs a Place with a Checksum, built directly or rebuilt from JSON through createObject.
 */
package app.model2;

import app.json.JsonObject;

public class HashedPlaceWrapper extends HashedWrapper<Place> {

	public HashedPlaceWrapper(Place place, Checksum hash) {
		super(place, hash);
	}

	@Override
	public Place createObject(JsonObject json) {
		return new Place(json);
	}

}
