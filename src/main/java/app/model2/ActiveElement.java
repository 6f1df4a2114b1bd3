/*
 * Holds one typed, labelled value with an optional icon id, read from and written back to a
 * JsonObject under the keys type, label, value and icon.id. The constructor casts each map entry,
 * so a value of the wrong class throws ClassCastException. equals and hashCode use all four
 * fields, and toString gives a readable form only while the feature flag is enabled.
 */
package app.model2;

import app.json.JsonObject;
import app.log.FeatureFlag;
import app.util.GeoMath;

public class ActiveElement implements JsonObject.Convertible {

	public final int type;
	public final String label;
	public final String value;
	public final Integer iconId;

	public ActiveElement(JsonObject json) {
		super();
		this.type = (Integer) json.values.get("type");
		this.label = (String) json.values.get("label");
		this.value = (String) json.values.get("value");
		// A missing type entry casts to null and then fails with NullPointerException when unboxed
		// into the int field; the other three fields simply stay null.
		this.iconId = (Integer) json.values.get("icon.id");
	}

	@Override
	public JsonObject toJsonObject() {

		JsonObject json = new JsonObject();
		json.values.put("type", type);
		// label and iconId are written only when set, while value is passed to put
		// unconditionally.
		if (label != null) {
			json.put("label", label);
		}
		json.put("value", value);
		if (iconId != null) {
			json.values.put("icon.id", iconId);
		}
		return json;
	}

	@Override
	public boolean equals(Object obj) {

		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof ActiveElement))
			return false;
		ActiveElement other = (ActiveElement) obj;

		if (this.type != other.type) {
			return false;
		}
		if (!GeoMath.equalsNullable(this.label, other.label)) {
			return false;
		}
		if (!GeoMath.equalsNullable(this.value, other.value)) {
			return false;
		}
		if (!GeoMath.equalsNullable(this.iconId, other.iconId)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Starts from 31 + type, the same as 31 * 1 + type. Each nullable field then counts as 0
		// when null, so equal objects get equal hashes.
		int result = 31 + type;
		result = 31 * result + (label == null ? 0 : label.hashCode());
		result = 31 * result + (value == null ? 0 : value.hashCode());
		result = 31 * result + (iconId == null ? 0 : iconId.hashCode());
		return result;
	}

	@Override
	public String toString() {

		if (FeatureFlag.INSTANCE.isEnabled()) {
			// type indexes this array directly, so only types 0 to 3 print; any other value throws
			// ArrayIndexOutOfBoundsException.
			String[] dbName = new String[] { "PHONE", "WEBSITE", "URL", "EMAIL" };
			return new StringBuffer().append("ActiveElement").append("[").append("label = ").append(label)
					.append(";value = ").append(value).append(";type = ").append(dbName[type]).append(";icon = ")
					.append(iconId).append("]").toString();
		}
		return super.toString();
	}
}
