/*
 * Holds a camera setting (a looked-at point, an eccentricity, an angle and a mirror flag) and
 * converts it to and from a JsonObject. The point travels as the packed long from
 * GeoPoint.toPacked and is rebuilt with GeoPoint.fromPacked, so the constructor and toJsonObject
 * must keep using that form.
 */
package app.model2;

import app.geo2.GeoPoint;
import app.json.JsonObject;

public class CameraView implements JsonObject.Convertible {

	public final GeoPoint lookAt;
	public final float eccentricity;
	public final short angle;
	public final boolean mirror;

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		else if (obj == null)
			return false;
		else if (CameraView.class != obj.getClass())
			return false;
		else {
			// The getClass check above means a subclass instance never equals a CameraView, even
			// with the same four values.
			CameraView that = (CameraView) obj;
			if (!this.lookAt.equals(that.lookAt))
				return false;
			else if (this.mirror != that.mirror)
				return false;
			else if (this.eccentricity != that.eccentricity)
				return false;
			else
				return this.angle == that.angle;
		}
	}

	@Override
	public int hashCode() {
		final int PRIME = 31;
		int result = PRIME + this.lookAt.hashCode();
		result = result * PRIME + (this.mirror ? 1 : 0);
		result = result * PRIME + Float.floatToIntBits(this.eccentricity);
		result = result * PRIME + this.angle;
		return result;
	}

	public CameraView(JsonObject json) {
		// Each cast expects exactly these boxed types; a missing mirror, ecc or angle key throws
		// NullPointerException on unboxing, and any other numeric type throws ClassCastException.
		this.lookAt = GeoPoint.fromPacked((Long) json.entries.get("look.at"));
		this.mirror = (Boolean) json.entries.get("mirror");
		this.eccentricity = (Float) json.entries.get("ecc");
		this.angle = (Short) json.entries.get("angle");
	}

	@Override
	public JsonObject toJsonObject() {
		JsonObject map = new JsonObject();
		map.entries.put("look.at", this.lookAt.toPacked());
		map.entries.put("mirror", this.mirror);
		map.entries.put("ecc", this.eccentricity);
		map.entries.put("angle", this.angle);
		return map;
	}

}
