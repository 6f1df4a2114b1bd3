/*
 * A route stop whose location is either a Place or a LocationPoint, with an optional service-time
 * window and arrival and departure times. Most accessors branch on the runtime type of location,
 * and the JSON form records that type in is.place so it can be rebuilt. intersect matches two
 * stops by place attributes and containment, and returns the Place-based side whenever one exists.
 */
package app.model2;

import app.geo2.Coordinate;
import app.geo2.GeoLocatable;
import app.geo2.LocationPoint;
import app.geo2.Named;
import app.json.JsonNode;
import app.json.JsonObject;
import app.json.JsonObject.Convertible;
import app.util.GeoMath;
import java.util.Date;

public class Waypoint implements NavigationCueBase, Named {

	/**
	 * Holds either a Place or a LocationPoint; the accessor methods cast to one or the other, so
	 * any other Convertible type makes them throw.
	 */
	public final Convertible location;
	@Deprecated
	public final boolean exact;
	public final Void reserved;
	public final TimeWindowLimit serviceTime;
	public final Date arrivalTime;
	public final Date departureTime;

	/**
	 * Both short constructors pass a null reserved value and null arrival and departure times.
	 */
	public Waypoint(LocationPoint roadPoint, TimeWindowLimit serviceTime) {
		this(null, roadPoint, serviceTime, null, null);
	}
	public Waypoint(Place place, TimeWindowLimit serviceTime) {
		this(null, place, serviceTime, null, null);
	}

	public Waypoint(Void reserved, Convertible location, TimeWindowLimit serviceTime, Date arrivalTime, Date departureTime) {
		if (location == null) {
			throw new NullPointerException();
		}
		this.location = location;
		// exact is always true when built this way; only the JSON constructor can read a false
		// value.
		this.exact = true;
		this.reserved = reserved;
		this.serviceTime = serviceTime;
		this.arrivalTime = arrivalTime;
		this.departureTime = departureTime;
	}

	public Waypoint(JsonObject n) {
		// is.place is required; if it is missing, unboxing throws. It decides which type the
		// location map is rebuilt as.
		if ((boolean) n.entries.get("is.place")) {
			this.location = new Place((JsonObject) n.entries.get("location"));
		} else {
			this.location = new LocationPoint((JsonObject) n.entries.get("location"));
		}
		// exact defaults to true when absent, matching the constructed case.
		this.exact = n.entries.containsKey("exact") ? (boolean) n.entries.get("exact") : true;
		final JsonObject nServiceTime = (JsonObject) n.entries.get("srv.time");
		this.serviceTime = nServiceTime != null ? new TimeWindowLimit(nServiceTime.asObject()) : null;
		// Times are stored as epoch milliseconds and become null when their key is absent.
		this.arrivalTime = n.entries.containsKey("arr.time") ? new Date((Long) n.entries.get("arr.time")) : null;
		this.departureTime = n.entries.containsKey("dep.time") ? new Date((Long) n.entries.get("dep.time")) : null;
		// reserved is never read from JSON, so it is always null after parsing.
		this.reserved = null;
	}

	@Override
	public JsonObject toJsonObject() {
		final JsonObject n = new JsonObject();
		// is.place is written so the JSON constructor rebuilds the same location type.
		final boolean isPlace = this.location instanceof Place;
		n.entries.put("is.place", isPlace);
		n.putObject("location", this.location);
		n.entries.put("exact", this.exact);
		n.putObject("srv.time", this.serviceTime);
		if (this.arrivalTime != null) {
			n.entries.put("arr.time", this.arrivalTime.getTime());
		}
		if (this.departureTime != null) {
			n.entries.put("dep.time", this.departureTime.getTime());
		}
		return n;
	}

	public static Waypoint fromPacket(JsonNode json) {
		return json != null ? new Waypoint(json.asObject()) : null;
	}

	@Override
	public String describe() {
		// A Place is described by its name followed by its location description; a LocationPoint
		// is described by its own place description alone.
		if (this.location instanceof Place) {
			final Place place = (Place) this.location;
			return place.name + ", " + place.getLocationInfo().describe();
		}
		return ((LocationPoint) this.location).getPlace().describe();
	}

	/**
	 * getPlace and getPlaceRef give the same result: the Place, or null for a road point.
	 */
	public Place getPlace() {
		return (this.location instanceof Place) ? (Place) this.location : null;
	}

	public Place getPlaceRef() {
		return (this.location instanceof Place) ? (Place) this.location : null;
	}

	/**
	 * For a LocationPoint, the Coordinate comes from its getPlace.
	 */
	public Coordinate getLocationInfo() {
		if (this.location instanceof Place) {
			return ((Place) this.location).getLocationInfo();
		}
		return ((LocationPoint) this.location).getPlace();
	}

	/**
	 * Returns null when the coordinate is not a GeoLocatable.
	 */
	public GeoLocatable getBusinessInfo() {
		final Coordinate location = getLocationInfo();
		return location instanceof GeoLocatable ? (GeoLocatable) location : null;
	}

	@Override
	public String getName() {
		if (this.location instanceof Place) {
			return ((Place) this.location).name;
		}
		return ((LocationPoint) this.location).getPlace().getName();
	}

	public LocationPoint getRoadPoint() {
		return !(this.location instanceof Place) ? (LocationPoint) this.location : null;
	}

	public boolean isCustomType() {
		// For a Place, its inner location point is checked.
		final LocationPoint p = this.location instanceof Place ? ((Place) this.location).location : (LocationPoint) this.location;
		// Custom means the precision differs from REFERENCE_PRECISION. Calling equals on the
		// constant makes a null precision count as custom.
		return !LocationPoint.REFERENCE_PRECISION.equals(p.precision);
	}

	/**
	 * With two Places, placeType and categoryId must match by ==, names must match ignoring case,
	 * and this place's location must lie within the other's; the result is this. With one Place,
	 * the Place's location must lie within the point, and the Place side is returned. With two
	 * points, that.location must lie within this.location, and that is returned. Otherwise the
	 * result is null.
	 */
	public Waypoint intersect(Waypoint that) {
		if (this.location instanceof Place) {
			final Place p0 = (Place) this.location;
			if (that.location instanceof Place) {
				final Place p1 = (Place) that.location;
				return
					p0.placeType == p1.placeType &&
					p0.categoryId == p1.categoryId &&
					p0.name.equalsIgnoreCase(p1.name) &&
					p0.location.isWithin(p1.location) ?
						this :
						null
				;
			}
			final LocationPoint l1 = (LocationPoint) that.location;
			return
				p0.location.isWithin(l1) ?
					this :
					null
			;
		}
		final LocationPoint l0 = (LocationPoint) this.location;
		if (that.location instanceof Place) {
			final Place p1 = (Place) that.location;
			return
				p1.location.isWithin(l0) ?
					that :
					null
			;
		}
		final LocationPoint l1 = (LocationPoint) that.location;
		return
			l1.isWithin(l0) ?
				that :
				null
		;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if ( !(obj instanceof Waypoint) ) {
			return false;
		}
		Waypoint other = (Waypoint) obj;
		// reserved is not compared, so waypoints that differ only in reserved are equal.
		if ( !GeoMath.equalsNullable(this.location, other.location) ) {
			return false;
		}
		if ( !GeoMath.equalsNullable(this.exact, other.exact) ) {
			return false;
		}
		if ( !GeoMath.equalsNullable(this.serviceTime, other.serviceTime) ) {
			return false;
		}
		if ( !GeoMath.equalsNullable(this.arrivalTime, other.arrivalTime) ) {
			return false;
		}
		if ( !GeoMath.equalsNullable(this.departureTime, other.departureTime) ) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only location and exact are hashed; both are compared in equals, so equal waypoints get
		// equal hashes whenever the location's own equals and hashCode agree.
		result = prime * result + this.location.hashCode();
		result = prime * result + ((Boolean) this.exact).hashCode();
		return result;
	}

	@Override
	public String toString() {
		return new StringBuilder()
			.append("Waypoint [location=").append(this.location)
			.append(", exact=").append(this.exact)
			.append(", serviceTime: ").append(this.serviceTime)
			.append(", a=").append(this.arrivalTime)
			.append(", d=").append(this.departureTime)
			.append("]").toString();
	}

}
