/*
 * Records a trip leg as a start point, a destination index and a timestamp. In JSON the start
 * point is a packed long made by GeoPoint.toPacked and read by GeoPoint.fromPacked. The timestamp
 * is stored as epoch milliseconds.
 */
package app.model2;

import app.json.JsonObject;
import app.geo2.GeoPoint;
import app.util.GeoMath;
import java.util.Date;

public class TripLeg implements JsonObject.Convertible {

	public final GeoPoint start;
	public final Date timestamp;
	public final int destIndex;

	public TripLeg(GeoPoint start, int destIndex, Date timestamp) {

		// Rejects a null start or timestamp up front, so a leg built this way never holds either
		// as null.
		if (start == null || timestamp == null) {
			throw new NullPointerException();
		}
		this.start = start;
		this.destIndex = destIndex;
		this.timestamp = timestamp;
	}

	public TripLeg(JsonObject json) {

		// All three keys are required; a missing one fails with NullPointerException when its
		// value is unboxed.
		this.start = GeoPoint.fromPacked(((Long) json.values.get("start")).longValue());
		this.destIndex = (Integer) json.values.get("dest.index");
		this.timestamp = new Date(((Long) json.values.get("timestamp")).longValue());
	}

	@Override
	public JsonObject toJsonObject() {

		JsonObject json = new JsonObject();
		json.values.put("start", start.toPacked());
		json.values.put("dest.index", destIndex);
		json.values.put("timestamp", timestamp.getTime());

		return json;
	}

	public GeoPoint getStart() {
		return start;
	}

	public Date getTimestamp() {
		// Returns a copy because Date is mutable, so a caller changing it does not alter this leg.
		return new Date(timestamp.getTime());
	}

	@Override
	public boolean equals(Object obj) {

		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof TripLeg))
			return false;
		TripLeg other = (TripLeg) obj;

		if (!GeoMath.equalsNullable(this.start, other.start)) {
			return false;
		}
		if (this.destIndex != other.destIndex) {
			return false;
		}
		if (!GeoMath.equalsNullable(this.timestamp, other.timestamp)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Uses only destIndex and timestamp, so equal legs always share a hash.
		return 31 * destIndex + (timestamp == null ? 0 : timestamp.hashCode());
	}
}
