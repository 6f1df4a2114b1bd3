/*
 * Holds the optional descriptive attributes of a parking place, read from a JsonObject with
 * snake_case keys and written back under the same keys by toJsonObject. Every field is boxed, so
 * any attribute may be null. The constructor casts each value directly, so the map must carry the
 * exact boxed types: Integer for ids and counts, Double for the size and weight limits, String for
 * text and Boolean for flags. toString lists every field on one line, nulls included.
 */
package app.model2;

import app.json.JsonObject;

public class ParkingAttributes implements JsonObject.Convertible {

	public final Integer securityLevelId;
	public final Integer paymentTypeId;
	public final Integer parkingTypeId;
	public final String primaryPrice;
	public final String priceDetails;
	public final String openingHours;
	public final String operator;
	public final String email;
	public final String comments;
	public final Integer places;
	public final Integer placesForDisabled;
	/**
	 * Limits are read as Double; a whole number stored as an Integer under these keys fails the
	 * cast with ClassCastException.
	 */
	public final Double maxWeight;
	public final Double maxHeight;
	public final Double maxWidth;
	public final Boolean payable;
	public final Boolean lpgRestrictions;
	/**
	 * Field and key both use the spelling "motocycle"; the constructor and toJsonObject must keep
	 * the same key string for data to round-trip.
	 */
	public final Boolean motocycleRestrictions;
	public final Boolean isInside;
    public final String parkingTypeName;

	public ParkingAttributes(JsonObject json) {
		this.securityLevelId = (Integer) json.values.get("security_level_id");
		this.paymentTypeId = (Integer) json.values.get("payment_type_id");
		this.parkingTypeId = (Integer) json.values.get("parking_type_id");
		this.primaryPrice = (String) json.values.get("primary_price");
		this.priceDetails = (String) json.values.get("price_details");
		this.openingHours = (String) json.values.get("opening_hours");
		this.operator = (String) json.values.get("operator");
		this.email = (String) json.values.get("email");
		this.comments = (String) json.values.get("comments");
		// Assignments run in a different order from the declarations (payable before places), but
		// each one is independent, so the order has no effect.
		this.payable = (Boolean) json.values.get("payable");
		this.places = (Integer) json.values.get("places");
		this.placesForDisabled = (Integer) json.values.get("places_for_disabled");
		this.maxWeight = (Double) json.values.get("max_weight");
		this.maxHeight = (Double) json.values.get("max_height");
		this.maxWidth = (Double) json.values.get("max_width");
		this.lpgRestrictions = (Boolean) json.values.get("lpg_restrictions");
		this.motocycleRestrictions = (Boolean) json.values.get("motocycle_restrictions");
		this.isInside = (Boolean) json.values.get("is_inside");
        this.parkingTypeName = (String) json.values.get("parking_type_name");

	}

	@Override
	public JsonObject toJsonObject() {
		JsonObject result = new JsonObject();

		// No field is null-checked here, unlike AlertType; every key goes through put whatever its
		// value.
		result.put("security_level_id", securityLevelId);
		result.put("payment_type_id", paymentTypeId);
		result.put("parking_type_id", parkingTypeId);
		result.put("primary_price", primaryPrice);
		result.put("price_details", priceDetails);
		result.put("opening_hours", openingHours);
		result.put("operator", operator);
		result.put("email", email);
		result.put("comments", comments);
		result.put("payable", payable);
		result.put("places", places);
		result.put("places_for_disabled", placesForDisabled);
		result.put("max_weight", maxWeight);
		result.put("max_height", maxHeight);
		result.put("max_width", maxWidth);
		result.put("lpg_restrictions", lpgRestrictions);
		result.put("motocycle_restrictions", motocycleRestrictions);
		result.put("is_inside", isInside);
        result.put("parking_type_name", parkingTypeName);

		return result;
	}

	@Override
	public String toString() {
		// String concatenation prints null fields as "null", e.g. "ParkingAttributes
		// [securityLevelId=1, paymentTypeId=null, ...]".
		return "ParkingAttributes ["

				+ "securityLevelId=" + securityLevelId + ", paymentTypeId=" + paymentTypeId
				+ ", parkingTypeId=" + parkingTypeId + ", " + "primaryPrice=" + primaryPrice + ", "
				+ "priceDetails=" + priceDetails + ", " + "openingHours=" + openingHours + ", "
				+ "operator=" + operator + ", " + "email=" + email + ", " + "comments=" + comments
				+ ", " + "places=" + places + ", " + "placesForDisabled=" + placesForDisabled + ", "
				+ "maxWeight=" + maxWeight + ", " + "maxHeight=" + maxHeight + ", " + "maxWidth="
				+ maxWidth + ", " + "payable=" + payable + ", " + "lpgRestrictions="
				+ lpgRestrictions + ", " + "motocycleRestrictions=" + motocycleRestrictions + ", "
				+ "isInside=" + isInside + ", " + "parkingTypeName=" + parkingTypeName

				+ "]";
	}

}
