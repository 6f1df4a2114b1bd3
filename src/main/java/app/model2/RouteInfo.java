/*
 * Describes one computed route: its waypoints, the order of via points, a type, timings, optional
 * cost, fuel and length figures, the provider, a warning text, and abroad and ferry flags. It is
 * built either from all values or from a JsonObject whose keys toJsonObject writes back. equals
 * compares every field, hashCode uses a subset of them, and toString prints a readable summary.
 */
package app.model2;

import app.json.JsonObject;
import app.util.BundleFactory;
import java.util.Objects;
import java.util.Arrays;

public class RouteInfo implements JsonObject.Convertible {

	public final WaypointList waypoints;
	/**
	 * Stored by reference without copying, so changes to the caller's array show through here.
	 * equals compares it by content.
	 */
	public final int[] viaWaypointsOrder;
	public final int typeId;
	public final String description;
	public final long travelTime;
	/**
	 * The boxed cost, fuel, length and abroad may be null, meaning no value; the primitive fields
	 * always hold one.
	 */
	public final Float cost;
	public final Float fuel;
	public final Float length;
	public final long freeFlowTravelTime;
	public final String provider;
	public final String warnMessage;
	public final Boolean abroad;
	public final boolean hasFerry;

	/**
	 * The parameter order differs from the field order: length comes before fuel here, and
	 * travel_time before freeflowTravelTime. No argument is checked for null.
	 */
	public RouteInfo(WaypointList waypoints,
			int[] viaWaypointsOrder,
			int typeId,
			String description,
			long travel_time,
			long freeflowTravelTime,
			Float cost,
			Float length,
			Float fuel,
			String provider,
			Boolean abroad,
			String warnMessage,
			boolean hasFerry
			) {
		super();
		this.waypoints = waypoints;
		this.viaWaypointsOrder = viaWaypointsOrder;
		this.typeId = typeId;
		this.description = description;
		this.travelTime = travel_time;
		this.freeFlowTravelTime = freeflowTravelTime;
		this.cost = cost;
		this.fuel = fuel;
		this.length = length;
		this.provider = provider;
		this.abroad = abroad;
		this.warnMessage = warnMessage;
		this.hasFerry = hasFerry;
	}

	@Override
	public boolean equals (Object o) {
		if(this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		if(RouteInfo.class != o.getClass()) {
			return false;
		}
		if (o instanceof RouteInfo) {
			RouteInfo r = (RouteInfo) o;
			// Waypoints compare through Objects.equals, and the via order compares by array
			// contents.
			return Objects.equals(waypoints, r.waypoints)
					&& Arrays.equals(viaWaypointsOrder, r.viaWaypointsOrder)
					&& typeId == r.typeId
					&& Objects.equals(description, r.description)
					&& travelTime == r.travelTime
					&& freeFlowTravelTime == r.freeFlowTravelTime
					&& Objects.equals(cost, r.cost)
					&& Objects.equals(fuel, r.fuel)
					&& Objects.equals(length, r.length)
					&& Objects.equals(provider, r.provider)
					&& Objects.equals(abroad, r.abroad)
					&& Objects.equals(warnMessage, r.warnMessage)
					&& hasFerry == r.hasFerry;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Uses five fields that equals also compares, so equal routes share a hash. Routes that
		// differ only in waypoints, figures or flags collide.
		return Objects.hash(typeId, description, travelTime, freeFlowTravelTime, provider);
	}

	@Override
	public String toString() {
		StringBuilder sb = BundleFactory.builder("RouteInfo [waypoints=");
		sb.append(waypoints);
		// The via order is left out of the text when null, and freeFlowTravelTime is never
		// printed.
		if (viaWaypointsOrder != null) {
			sb.append(", viaWaypointsOrder=");
			sb.append(Arrays.toString(viaWaypointsOrder));
		}
		sb.append(", typeId=").append(typeId);
		sb.append(", description=").append(description);
		sb.append(", travelTime=").append(travelTime);
		sb.append(", cost=").append(cost);
		sb.append(", fuel=").append(fuel);
		sb.append(", length=").append(length);
		sb.append(", provider=").append(provider);
		sb.append(", abroad=").append(abroad);
		sb.append(", warnMessage=").append(warnMessage);
		sb.append(", hasFerry=").append(hasFerry);
		sb.append("]");
		return sb.toString();
	}

	@Override
	public JsonObject toJsonObject() {
		JsonObject repr = new JsonObject();
		repr.putObject("waypoints", waypoints);
		// The keys are abbreviated here ("via.order", "warn.msg", "has.ferry") and must match the
		// ones the JSON constructor reads.
		repr.put2("via.order", viaWaypointsOrder);
		repr.entries.put("type.id", typeId);
		repr.put2("description", description);
		repr.entries.put("travel.time", travelTime);
		repr.entries.put("free.flow.travel.time", freeFlowTravelTime);
		repr.put2("cost", cost);
		repr.put2("fuel", fuel);
		repr.put2("length", length);
		repr.put2("provider", provider);
		repr.put2("abroad", abroad);
		repr.put2("warn.msg", warnMessage);
		repr.entries.put("has.ferry", hasFerry);
		return repr;
	}

	public RouteInfo(JsonObject repr) {
		description = (String) repr.entries.get("description");
		// "travel.time" and "type.id" are required: unboxing a missing entry throws
		// NullPointerException.
		travelTime = (Long) repr.entries.get("travel.time");
		// The "waypoints" entry is passed to WaypointList even when it is absent.
		waypoints = new WaypointList((JsonObject) repr.entries.get("waypoints"));
		viaWaypointsOrder = (int[]) repr.entries.get("via.order");
		typeId = (Integer) repr.entries.get("type.id");
		cost = (Float) repr.entries.get("cost");
		fuel = (Float) repr.entries.get("fuel");
		length = (Float) repr.entries.get("length");
		provider = (String) repr.entries.get("provider");
		abroad = (Boolean) repr.entries.get("abroad");
		warnMessage = (String) repr.entries.get("warn.msg");
		// A missing "has.ferry" entry defaults to false.
		if((Boolean)repr.entries.get("has.ferry") != null){
			hasFerry = (Boolean)repr.entries.get("has.ferry");
		} else {
			hasFerry = false;
		}
		// A missing "free.flow.travel.time" defaults to 0, so payloads without it still load.
		if((Long)repr.entries.get("free.flow.travel.time") != null){
			freeFlowTravelTime = (Long) repr.entries.get("free.flow.travel.time");
		} else {
			freeFlowTravelTime = 0l;
		}
	}

}
