/*
 * Pairs an integer id with a name as a value object. Equality and hashing use both fields, and the
 * JSON form stores them under "id" and "name".
 */
package app.model2;

import app.json.JsonObject;

/**
 * Simple identifier
 */
public class Identifier implements JsonObject.Convertible {

	public final int id;
	public final String name;

	/**
	 * The explicit constructor refuses a null name. The JSON constructor does not check, so equals
	 * and hashCode still handle a null name.
	 */
	public Identifier(int id, String name) {
		super();
		if (name == null) {
			throw new NullPointerException();
		}
		this.id = id;
		this.name = name;
	}

	@Override
	public JsonObject toJsonObject() {
		JsonObject result = new JsonObject();
		result.entries.put("id", id);
		result.put2("name", name);
		return result;
	}

	public int getId() {
		return id;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Requires an exact class match, so subclass instances never equal an Identifier.
		if (Identifier.class != obj.getClass()) {
			return false;
		}
		Identifier other = (Identifier) obj;
		if (id != other.id) {
			return false;
		}
		if (name == null) {
			if (other.name != null) {
				return false;
			}
		} else if (!name.equals(other.name)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// For id 2 and name "a": 31*1+2 = 33, then 33*31 + 97 = 1120.
		result = prime * result + id;
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		return result;
	}

	public Identifier(JsonObject repr) {
		// Unboxing throws NullPointerException when "id" is missing.
		this.id = (Integer) repr.entries.get("id");
		this.name = (String) repr.entries.get("name");
	}

}
