/*
 * A named place with a type, an optional numeric identifier, a category, a location and optional
 * provider data, convertible to and from a JsonObject. Equality and hashing use name, type,
 * identifier, category and location but leave out providerData. This lets two places from
 * different providers still match, in a HashSet for example.
 */
package app.model2;

import app.geo2.Coordinate;
import app.geo2.LocationPoint;
import app.json.JsonObject;

public class Place implements JsonObject.Convertible {

	public final String name;
	public final short placeType;
	public final Long identifier;
	public final int categoryId;
	public final LocationPoint location;
	public final CodedId providerData;

	public Place(String name, short placeType, Long identifier, int categoryId, LocationPoint location, CodedId providerData) {
		// name and location are required, because equals, hashCode and toString dereference them
		// without null checks.
		if (name == null || location == null)
			throw new NullPointerException();
		this.name = name;
		this.placeType = placeType;
		this.identifier = identifier;
		this.categoryId = categoryId;
		this.location = location;
		this.providerData = providerData;
	}

	@Override
	public JsonObject toJsonObject() {
		JsonObject map = new JsonObject();
		map.put2("name", name);
		map.entries.put("place.type", placeType);
		// A null identifier leaves out the key, so the JSON constructor reads it back as null.
		if (this.identifier != null)
			map.entries.put("identifier", identifier.longValue());
		map.entries.put("category.id", categoryId);
		map.putObject("location", location);
		map.putObject("place.provider.data", providerData);
		return map;
	}

	public Coordinate getLocationInfo() {
		// Hands back the location's own coordinate through getPlace.
		return location.getPlace();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		else if (obj instanceof Place) {
			Place other = (Place) obj;
			// The identifier test covers nulls: == is true when both are null (or the same Long),
			// otherwise equals runs only on a non-null identifier. Example: null vs 5L gives false
			// from both halves.
			return
					this.name.equals(other.name) &&
					this.placeType == other.placeType &&
					(this.identifier == other.identifier || this.identifier != null && this.identifier.equals(other.identifier)) &&
					this.categoryId == other.categoryId &&
					this.location.equals(other.location)
					;
		} else
			return false;
	}

	@Override
	public int hashCode() {
		final int PRIME = 31;
		// Uses the same five fields as equals, with a null identifier counted as 0.
		int result = PRIME + this.name.hashCode();
		result = result * PRIME + this.placeType;
		result = result * PRIME + (this.identifier == null ? 0 : this.identifier.hashCode());
		result = result * PRIME + this.categoryId;
		result = result * PRIME + this.location.hashCode();
		return result;
	}

	@Override
	public String toString() {
		StringBuffer buff = new StringBuffer();
		buff.append(this.name);
		buff.append(", pt=").append(this.placeType);
		if (this.identifier != null)
			buff.append(", id=").append(this.identifier);
		buff.append(", c=").append(this.categoryId);
		buff.append(", l=").append(location);
		return buff.toString();
	}

	public Place(JsonObject json) {
		this.name = (String) json.entries.get("name");
		// place.type must be a Short and category.id an Integer; a missing value throws on
		// unboxing.
		this.placeType = (Short) json.entries.get("place.type");
		this.identifier = (Long) json.entries.get("identifier");
		this.categoryId = (Integer) json.entries.get("category.id");
		this.location = new LocationPoint((JsonObject) json.entries.get("location"));
		JsonObject pp = (JsonObject) json.entries.get("place.provider.data");
		CodedId provider;
		if (pp != null) {
			// Provider data is optional. asObject is called on the nested map before it is wrapped
			// in a CodedId.
			pp.asObject();
			provider = new CodedId(pp);
		} else
			provider = null;
		this.providerData = provider;
	}

}
