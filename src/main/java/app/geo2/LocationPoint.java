/*
 * Records a location as a GeoPoint snapped to a 32-step grid, an optional NamedPlace and a
 * precision. It round-trips through JsonObject under "location" (the packed long), "address" and
 * "precision". isWithin compares two locations by index distance and, when both carry addresses,
 * by shared name tokens.
 */
package app.geo2;

import java.util.Collection;

import app.json.JsonNode;
import app.json.JsonObject;

public class LocationPoint implements JsonObject.Convertible {

	/**
	 * Precision that toCoarse gives every coarse copy.
	 */
	public static final Integer REFERENCE_PRECISION = 0;

	public final GeoPoint point;

	public final NamedPlace address;
	
	public final Integer precision;

	@Override
	public JsonObject toJsonObject() {
		JsonObject json = new JsonObject();
		json.entries.put("location", point.toPacked());
		json.putObject("address", address);
		json.put2("precision", precision);
		return json;
	}

	public LocationPoint(GeoPoint point, Integer precision) {
		this(point, null, precision);
	}

	public LocationPoint(GeoPoint point, NamedPlace place, Integer precision) {
		// & ~31 clears the low five bits, rounding each index down to a multiple of 32: 100 gives
		// 96 and -1 gives -32.
		this.point = new GeoPoint(point.latIndex & ~31, point.lonIndex & ~31);
		this.address = place;
		this.precision = precision;
	}

	/**
	 * Keeps the point and any address but replaces the precision with REFERENCE_PRECISION; the
	 * cast holds because a non-null address is a NamedPlace.
	 */
	public static LocationPoint toCoarse(LocationPoint location) {
		Coordinate place = location.getPlace();
		if (place instanceof GeoPoint) {
			return new LocationPoint((GeoPoint) place, null, REFERENCE_PRECISION);
		} else {
			NamedPlace namedPlace = (NamedPlace) place;
			return new LocationPoint(GeoPoint.fromCoordinate(namedPlace), namedPlace, REFERENCE_PRECISION);
		}
	}

	public LocationPoint(JsonObject json) {
		// point is set before address because NamedPlace takes it as its position; the address
		// JSON holds no coordinates of its own.
		this.point = GeoPoint.fromPacked((Long) json.entries.get("location"));
		JsonObject addressJson = (JsonObject) json.entries.get("address");
		this.address = addressJson != null ? new NamedPlace(point, addressJson) : null;
		this.precision = (Integer) json.entries.get("precision");
	}

	/**
	 * Returns resolved position - either a named address, or a point.
	 * 
	 * @return resolved place or point
	 */
	public Coordinate getPlace() {
		return address != null ? address : point;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj instanceof LocationPoint) {
			LocationPoint place = (LocationPoint) obj;
			// address and precision may be null; == covers the both-null case, then equals handles
			// the rest.
			return (this.address == place.address || this.address != null && this.address.equals(place.address))
					&& this.point.equals(place.point)
					&& (this.precision == place.precision || this.precision != null && this.precision.equals(place.precision));
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		int result = 31 + (address == null ? 0 : address.hashCode());
		result = 31 * result + point.hashCode();
		result = 31 * result + (precision != null ? precision.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return getPlace().toString();
	}

	/**
	 * Near means both index differences are below 64; with an address on this side, the names must
	 * also match, one token set containing the other, unless other has no address.
	 */
	public boolean isWithin(LocationPoint other) {
		if (this.address != null) {
			if (this.address.point.isNear(other.point)) {
				if (other.address == null) {
					return true;
				} else {
					Collection<String> myTokens = this.address.getNameTokens(), 
							otherTokens = other.address.getNameTokens();
					if (myTokens.containsAll(otherTokens)
							|| otherTokens.containsAll(myTokens)
							|| myTokens.containsAll(otherTokens) || otherTokens.containsAll(myTokens)) {
						return true;
					}
				}
			}
			return false;
		} else {
			return this.point.isNear(other.point);
		}
	}

	public static LocationPoint fromNullable(JsonNode waypoint) {
		return waypoint != null ? new LocationPoint(waypoint.asObject()) : null;
	}

}
