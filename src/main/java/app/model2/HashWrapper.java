/*
 * Wraps a single Checksum so it can be compared, hashed and serialized as an object with one
 * "hash" entry. equals and hashCode both delegate to the Checksum, so two wrappers act as the same
 * map key whenever their checksums are equal.
 */
package app.model2;

import app.json.JsonNode;
import app.json.JsonObject;

public class HashWrapper implements JsonObject.Convertible {

	public final Checksum hash;

	/**
	 * Rejects a null checksum, which lets equals and hashCode skip null handling.
	 */
	public HashWrapper(Checksum hash) {
		super();
		if (hash == null) {
			throw new NullPointerException();
		}
		this.hash = hash;
	}

	/**
	 * A null node yields null; otherwise the node's object form goes to the JsonObject
	 * constructor.
	 */
	public static HashWrapper parse(JsonNode object) {
		return object != null ? new HashWrapper(object.asObject()) : null;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		else if (obj instanceof HashWrapper) {
			HashWrapper other = (HashWrapper) obj;
			return this.hash.equals(other.hash);
		}
		else {
			// Reached only for arguments that are not HashWrapper instances; Object.equals
			// compares identity, which was already ruled out, so this yields false.
			return super.equals(obj);
		}
	}

	@Override
	public int hashCode() {
		return hash.hashCode();
	}

	@Override
	public JsonObject toJsonObject() {
		JsonObject result = new JsonObject();
		result.putObject("hash", hash);
		return result;
	}

	public HashWrapper(JsonObject repr) {
		// The "hash" entry is cast to JsonObject and handed to the Checksum constructor.
		this.hash = new Checksum((JsonObject) repr.entries.get("hash"));
	}

}
