/*
 * Holds three float weights named inner, outer and highway, serialized as Float entries under
 * matching keys. equals compares the floats with !=, and hashCode is built to agree with that
 * comparison.
 */
package app.model2;

import app.json.JsonObject;

public class RoadClassWeights implements JsonObject.Convertible {
	public final float inner;
	public final float outer;
	public final float highway;

	public RoadClassWeights(float inner, float outer, float highway) {
		super();
		this.inner = inner;
		this.outer = outer;
		this.highway = highway;
	}

	@Override
	public JsonObject toJsonObject() {
		JsonObject repr = new JsonObject();
		repr.entries.put("inner", this.inner);
		repr.entries.put("outer", this.outer);
		repr.entries.put("highway", this.highway);
		return repr;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj == null) {
			return false;
		}

		// instanceof lets a subclass instance compare equal when its weights match.
		if (!(obj instanceof RoadClassWeights)) {
			return false;
		}

		RoadClassWeights other = (RoadClassWeights) obj;
		// With primitive !=, 0.0f equals -0.0f, while a NaN weight makes two distinct instances
		// unequal.
		if (this.inner != other.inner) {
			return false;
		}

		if (this.outer != other.outer) {
			return false;
		}

		if (this.highway != other.highway) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Starts from the hash of inner and folds in the other two with multiplier 31.
		int result = floatHash(this.inner);
		result = 31 * result + floatHash(this.outer);
		result = 31 * result + floatHash(this.highway);
		return result;
	}

	private static int floatHash(float value) {
		// 0.0 and -0.0 compare equal in equals, so they share a hash.
		return Float.floatToIntBits(value == 0.0f ? 0.0f : value);
	}

	public RoadClassWeights(JsonObject repr) {
		// Each entry must be present and stored as a Float; unboxing a missing one throws
		// NullPointerException.
		this.inner = (Float) repr.entries.get("inner");
		this.outer = (Float) repr.entries.get("outer");
		this.highway = (Float) repr.entries.get("highway");
	}

}
