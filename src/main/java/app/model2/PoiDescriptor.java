/*
 * Describes a point of interest: name, category, contact data, address and a LocationPoint. Values
 * come only through the all-fields constructor, which stores each argument without checks, so any
 * field may be null. toJsonObject writes dotted keys such as "category.id" and nests the location
 * as an object, and toString lists every field in declaration order.
 */
package app.model2;

import app.geo2.LocationPoint;
import app.json.JsonObject;
import app.util.BundleFactory;

public class PoiDescriptor implements JsonObject.Convertible {
	public final String name;
	/**
	 * Boxed, so a missing category can be null.
	 */
	public final Integer categoryId;
	public final String openingHours;
	public final String phone;
	public final String webPage;
	public final String email;
	public final String description;
	public final String city;
	public final String street;
	public final String houseNumber;
	public final LocationPoint location;

	/**
	 * The argument order matches the field order. Nine of the parameters are Strings, so swapping
	 * two of them still compiles.
	 */
	public PoiDescriptor(String name, Integer categoryId, String openingHours,
			String phone, String webPage, String email, String description,
			String city, String street, String houseNumber,
			LocationPoint location) {
		super();
		this.name = name;
		this.categoryId = categoryId;
		this.openingHours = openingHours;
		this.phone = phone;
		this.webPage = webPage;
		this.email = email;
		this.description = description;
		this.city = city;
		this.street = street;
		this.houseNumber = houseNumber;
		this.location = location;
	}

	@Override
	public JsonObject toJsonObject() {
		JsonObject result = new JsonObject();
		result.put2("name", name);
		result.put2("category.id", categoryId);
		result.put2("opening.hours", openingHours);
		result.put2("phone", phone);
		result.put2("web.page", webPage);
		result.put2("email", email);
		result.put2("description", description);
		result.put2("city", city);
		result.put2("street", street);
		result.put2("house.number", houseNumber);
		// location is written as a nested object through putObject, unlike the scalar fields,
		// which use put2.
		result.putObject("location", location);
		return result;
	}

	@Override
	public String toString() {
		// The builder comes from BundleFactory, seeded with the opening label; null fields print
		// as "null".
		StringBuilder sb = BundleFactory.builder("PoiDescriptor [name=");
		sb.append(name);
		sb.append(", categoryId=").append(categoryId);
		sb.append(", openingHours=").append(openingHours);
		sb.append(", phone=").append(phone);
		sb.append(", webPage=").append(webPage);
		sb.append(", email=").append(email);
		sb.append(", description=").append(description);
		sb.append(", city=").append(city);
		sb.append(", street=").append(street);
		sb.append(", houseNumber=").append(houseNumber);
		sb.append(", location=").append(location);
		sb.append("]");
		return sb.toString();
	}
}
