/*
 * Pairs a sound name with its byte content, read from and written to a JsonObject under the keys
 * name and data.
 */
package app.model2;

import app.json.JsonObject;
import app.util.GeoMath;
import java.util.Arrays;
import java.util.Objects;

public class SoundFile implements JsonObject.Convertible {

	public final String name;
	public final byte[] data;

	public SoundFile(JsonObject json) {

		name = (String) json.values.get("name");
		data = (byte[]) json.values.get("data");
	}

	@Override
	public JsonObject toJsonObject() {

		JsonObject json = new JsonObject();
		json.put("name", name);
		json.put("data", data);
		return json;
	}

	public int dataLength() {
		// Throws NullPointerException if the data key was absent.
		return data.length;
	}

	@Override
	public boolean equals(Object obj) {

		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof SoundFile)) {
			return false;
		}
		SoundFile other = (SoundFile) obj;
		if (!GeoMath.equalsNullable(this.name, other.name)) {
			return false;
		}
		// Arrays.equals compares contents, so separate arrays holding the same bytes are equal;
		// hashCode uses Arrays.hashCode to match.
		if (!Arrays.equals(this.data, other.data)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 31 * Objects.hashCode(name) + Arrays.hashCode(data);
	}
}
