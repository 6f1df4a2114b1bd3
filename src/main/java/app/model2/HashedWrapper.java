/*
 * Ties a JSON-convertible object to a Checksum and writes both under obj and hash. Subclasses
 * supply createObject so that the JSON constructor can rebuild the right type.
 */
package app.model2;

import app.json.JsonObject;

public abstract class HashedWrapper<T extends JsonObject.Convertible> implements JsonObject.Convertible {

	public final T obj;
	public final Checksum hash;

	public HashedWrapper(T obj, Checksum hash) {
		if (obj == null || hash == null)
			throw new NullPointerException();
		this.obj = obj;
		this.hash = hash;
	}

	/**
	 * Null-tolerant accessor: a null wrapper yields a null object instead of throwing.
	 */
	public static <T extends JsonObject.Convertible, O extends HashedWrapper<T>> T getObject(O hashedWrapper) {
		return hashedWrapper != null ? hashedWrapper.obj : null;
	}

	public static Checksum getHash(HashedWrapper<?> hashedWrapper) {
		// A null wrapper yields a new, default Checksum, so callers always get a non-null hash.
		return hashedWrapper != null ? hashedWrapper.hash : new Checksum();
	}

	@Override
	public final JsonObject toJsonObject() {
		JsonObject result = new JsonObject();
		result.putObject("obj", this.obj);
		result.putObject("hash", this.hash);
		return result;
	}

	public HashedWrapper(JsonObject json) {
		// createObject runs from inside this constructor, before any subclass field initialisers,
		// so overrides must work only from their argument, as the three subclasses do.
		this.obj = this.createObject((JsonObject) json.entries.get("obj"));
		this.hash = new Checksum((JsonObject) json.entries.get("hash"));
	}

	public abstract T createObject(JsonObject json);

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder("{")
				.append(this.obj)
				.append("/#")
				.append(this.hash)
				.append("}");
		return result.toString();
	}

}
