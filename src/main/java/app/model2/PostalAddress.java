/*
 * Holds the five text parts of a postal address, read from and written to a JsonObject under
 * country, city, post.code, street and house.number. fromElement maps a null JsonObject to a null
 * address, and the copy constructor takes every field from another address.
 */
package app.model2;

import app.json.JsonObject;

public class PostalAddress implements JsonObject.Convertible {

	public final String country;
	public final String city;
	public final String postCode;
	public final String street;
	public final String houseNumber;

	public PostalAddress(JsonObject json) {
		super();
		this.country = (String) json.values.get("country");
		this.city = (String) json.values.get("city");
		this.postCode = (String) json.values.get("post.code");
		this.street = (String) json.values.get("street");
		this.houseNumber = (String) json.values.get("house.number");
	}

	public static PostalAddress fromElement(JsonObject json) {

		// Lets callers pass an optional sub-object straight through: null in gives null out,
		// instead of the NullPointerException the constructor would throw.
		return json != null ? new PostalAddress(json) : null;
	}

	@Override
	public JsonObject toJsonObject() {

		JsonObject json = new JsonObject();
		json.put("country", this.country);
		json.put("city", this.city);
		json.put("post.code", this.postCode);
		json.put("street", this.street);
		json.put("house.number", this.houseNumber);
		return json;
	}

	/**
	 * Copies references only; all five fields are immutable Strings, so the copy shares nothing
	 * that can change.
	 */
	public PostalAddress(PostalAddress baseaddresse) {
		super();
		this.country = baseaddresse.country;
		this.city = baseaddresse.city;
		this.postCode = baseaddresse.postCode;
		this.street = baseaddresse.street;
		this.houseNumber = baseaddresse.houseNumber;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the fields in the order city, country, houseNumber, postCode, street, with null as
		// 0; changing the order changes every hash value.
		result = prime * result + ((city == null) ? 0 : city.hashCode());
		result = prime * result + ((country == null) ? 0 : country.hashCode());
		result = prime * result + ((houseNumber == null) ? 0 : houseNumber.hashCode());
		result = prime * result + ((postCode == null) ? 0 : postCode.hashCode());
		result = prime * result + ((street == null) ? 0 : street.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "AddressStructure [country=" + country + ", city=" + city + ", postCode=" + postCode + ", street="
				+ street + ", houseNumber=" + houseNumber + "]";
	}
}
