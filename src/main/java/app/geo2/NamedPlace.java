/*
 * A place with a display name, an area and an optional PostalAddress, positioned by a GeoPoint
 * that its coordinate getters read. The JSON form stores only name, area and structure, so whoever
 * reads it back supplies the point, as LocationPoint does. equals and hashCode use point, name and
 * area, and getNameTokens feeds LocationPoint.isWithin.
 */
package app.geo2;

import app.util.FormatUtils;
import java.util.Collection;
import java.util.LinkedHashSet;

import app.json.JsonObject;
import app.model2.PostalAddress;

public class NamedPlace extends AbstractGeoPoint implements GeoLocatable, JsonObject.Convertible, com.welrira.geo.AddressPoint {
	
	/**
	 * Left out of toJsonObject; the coordinate getters, equals and hashCode all dereference it.
	 */
	public transient GeoPoint point;
	
	public final String name;
	
	public final String area;
	
	public final PostalAddress structure;

	@Override
	public JsonObject toJsonObject() {
		JsonObject json = new JsonObject();
		json.put2("name", name);
		json.put2("area", area);
		json.putObject("address.structure", structure);
		return json;
	}
	
	@Override
	public Object clone() {
		return new NamedPlace(this);
	}
	
	/**
	 * A place known down to its street is an address; anything coarser, such as a town, is not.
	 */
	public static boolean isAddress(GeoLocatable place) {
		if (!(place instanceof NamedPlace)) {
			return false;
		}
		PostalAddress structure = ((NamedPlace) place).structure;
		return structure != null && FormatUtils.isNotEmpty(structure.street);
	}

	public NamedPlace(NamedPlace place) {
		// The point is rebuilt through GeoPoint's Coordinate constructor, which recomputes the
		// indices from degrees; a null point or structure stays null.
		this.point = place.point != null ? new GeoPoint(place.point) : null;
		this.name = place.name;
		this.area = place.area;
		this.structure = place.structure != null ? new PostalAddress(place.structure) : null;
	}

	public NamedPlace(GeoPoint point, JsonObject json) {
		// A null point is rejected at once, since every coordinate getter reads it.
		if (point == null) {
			throw new NullPointerException();
		}
		this.point = point;
		this.name = (String) json.entries.get("name");
		this.area = (String) json.entries.get("area");
		JsonObject addressJson = (JsonObject) json.entries.get("address.structure");
		this.structure = addressJson != null ? new PostalAddress(addressJson) : null;
	}
	
	@Override
	public double getLatitude() {
		return point.getLatitude();
	}
	
	@Override
	public double getLongitude() {
		return point.getLongitude();
	}

	@Override
	public Coordinate copy() {
		return new NamedPlace(this);
	}
	
	@Override
	public String getName() {
		return name;
	}
	
	@Override
	public String describe() {
		// Appends ", area" only when area is non-empty: name "Main St" with area "Springfield"
		// gives "Main St, Springfield"; a null area throws.
		return new StringBuilder().append(name).append(area.length() == 0 ? "" : 
				new StringBuilder(", ").append(area).toString()).toString();
	}

	public final Collection<String> getNameTokens() {
		// LinkedHashSet drops repeats and keeps first-seen order: name "Oak St, Paris" with area
		// "Paris, France" gives Oak St, Paris, France.
		Collection<String> tokens = new LinkedHashSet<String>();
		for (String token : FormatUtils.split(name, ',')) {
			tokens.add(token.trim());
		}
		for (String token : FormatUtils.split(area, ',')) {
			tokens.add(token.trim());
		}
		return tokens;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj instanceof NamedPlace) {
			NamedPlace place = (NamedPlace) obj;
			return point.equals(place.point)
					&& name.equals(place.name) && area.equals(place.area);
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// structure is left out, as equals leaves it out.
		int result = 31 + point.hashCode();
		result = 31 * result + name.hashCode();
		result = 31 * result + area.hashCode();
		return result;
	}
}
