package app.model2;

import app.json.JsonObject;

/**
 * An immutable value object holding a resource type, a hash and a resource
 * code name.
 */
public class ResourceKey implements JsonObject.Convertible {

	/**
	 * @deprecated the resource type; it is only serialized.
	 */
	@Deprecated
	public final String type;

	public final Checksum hash;

	public final String resourceCodeName;

	/**
	 * Rejects null before any assignment, so no instance ever holds a null type or hash.
	 * resourceCodeName may be null.
	 */
	public ResourceKey(String type, Checksum hash, String resourceCodeName) {
		super();
		if (type == null || hash == null) {
			throw new NullPointerException();
		}
		this.type = type;
		this.hash = hash;
		this.resourceCodeName = resourceCodeName;
	}

	@Override
	public JsonObject toJsonObject() {
		// the entries are copied into a fresh object that is returned
		JsonObject obj = new JsonObject();
		obj.put2("type", type); // deprecated field
		obj.putObject("hash", hash);
		obj.put2("resource.code.name", resourceCodeName);

		JsonObject copy = new JsonObject();
		copy.entries.putAll(obj.entries);
		return copy;
	}

}
