/*
 * Extends a point-of-interest descriptor with optional parking details. When written to JSON, the
 * inherited fields sit in a nested map rather than beside the parking fields.
 */
package app.model2;

import app.geo2.LocationPoint;
import app.json.JsonObject;

public class ParkingDescriptor extends PoiDescriptor {

	public final Integer parkingTypeId;
	public final Integer securityLevelId;
	public final String primaryPrice;
	public final Integer places;
	public final Boolean lpgRestrictions;
	public final Float maxWidth;
	public final Float maxHeight;
	public final Float maxWeight;

	/**
	 * The first eleven arguments go to PoiDescriptor, and the rest fill the parking fields.
	 */
	public ParkingDescriptor(String name, Integer categoryId, String openingHours, String phone, String webPage, String email, String description, String city, String street, String houseNumber, LocationPoint location, Integer parkingTypeId, Integer securityLevelId, String primaryPrice, Integer places, Boolean lpgRestrictions, Float maxWidth, Float maxHeight, Float maxWeight) {
		super(name, categoryId, openingHours, phone, webPage, email, description, city, street, houseNumber, location);
		this.parkingTypeId = parkingTypeId;
		this.securityLevelId = securityLevelId;
		this.primaryPrice = primaryPrice;
		this.places = places;
		this.lpgRestrictions = lpgRestrictions;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		this.maxWeight = maxWeight;
	}

	@Override
	public JsonObject toJsonObject() {
		final JsonObject n = new JsonObject();
		// The superclass map is nested under the superclass key instead of being merged in.
		n.put("superclass", super.toJsonObject());
		// Every parking value is boxed, so any of them may be null when handed to put.
		n.put("parking.type.id", this.parkingTypeId);
		n.put("security.level.id", this.securityLevelId);
		n.put("primary.price", this.primaryPrice);
		n.put("places", this.places);
		n.put("lpg.restrictions", lpgRestrictions);
		n.put("max.width", this.maxWidth);
		n.put("max.height", this.maxHeight);
		n.put("max.weight", this.maxWeight);
		return n;
	}

	@Override
	public String toString() {
		// toString reads the inherited fields directly, so it lists both the point-of-interest and
		// the parking values.
		return new StringBuilder()
		.append("ParkingDescriptor [name=").append(this.name)
		.append(", categoryId=").append(this.categoryId)
		.append(", openingHours=").append(this.openingHours)
		.append(", phone=").append(this.phone)
		.append(", webPage=").append(this.webPage)
		.append(", email=").append(this.email)
		.append(", description=").append(this.description)
		.append(", city=").append(this.city)
		.append(", street=").append(this.street)
		.append(", houseNumber=").append(this.houseNumber)
		.append(", location=").append(this.location)
		.append(", parkingTypeId=").append(this.parkingTypeId)
		.append(", securityLevelId=").append(this.securityLevelId)
		.append(", primaryPrice=").append(this.primaryPrice)
		.append(", places=").append(this.places)
		.append(", lpgRestrictions=").append(this.lpgRestrictions)
		.append(", maxWidth=").append(this.maxWidth)
		.append(", maxHeight=").append(this.maxHeight)
		.append(", maxWeight=").append(this.maxWeight)
		.append("]").toString();
	}

}
