/*
 * Groups the parking categories, parking types and security levels of points of interest with an
 * array of unavailable category numbers, converting them to and from JSON. Each of the three
 * object arrays is parsed element by element in order, and the int array is taken as stored.
 */
package app.model2;

import app.json.JsonObject;

import java.util.Arrays;

public class PoiDescriptors implements JsonObject.Convertible {
	public final ParkingCategory[] parkingCategories;
	public final ParkingType[] parkingTypes;
	public final SecurityLevel[] securityLevels;
	public final int[] unavailableCategories;
	
	/**
	 * Shared instance with zero-length arrays, unlike the JSON constructor, which leaves a field
	 * null when its key is absent.
	 */
	public static final PoiDescriptors EMPTY = new PoiDescriptors(
			new ParkingCategory[] {},
			new ParkingType[] {},
			new SecurityLevel[] {},
			new int[] {});

	/**
	 * Assigns the given arrays without copying them.
	 */
	public PoiDescriptors(
			ParkingCategory[] parkingCategories,
			ParkingType[] parkingTypes,
			SecurityLevel[] securityLevels,
			int[] unavailableCategories) {
		this.parkingCategories = parkingCategories;
		this.parkingTypes = parkingTypes;
		this.securityLevels = securityLevels;
		this.unavailableCategories = unavailableCategories;
	}

	public JsonObject toJsonObject() {
		final JsonObject json = new JsonObject();
		json.putObjects("parking.categories", parkingCategories);
		json.putObjects("parking.types", parkingTypes);
		json.putObjects("parking.security.levels", securityLevels);
		json.putInts("unavailable.categories", unavailableCategories);
		return json;
	}
	
	public String toString() {
		return new StringBuffer("PoiDescriptors [")
				.append("parkingCategories=").append(Arrays.toString(parkingCategories))
				.append(", parkingTypes=").append(Arrays.toString(parkingTypes))
				.append(", securityLevels=").append(Arrays.toString(securityLevels))
				.append(", unavailableCategories=").append(Arrays.toString(unavailableCategories))
				.append("]")
				.toString();
	}

	public PoiDescriptors(final JsonObject json) {
		final JsonObject[] poiCategoryObjects = (JsonObject[]) json.entries.get("parking.categories");
		// A missing key gives a null array rather than an empty one; otherwise each JSON object
		// becomes one ParkingCategory at the same index. The two blocks below follow the same
		// pattern.
		if (poiCategoryObjects == null)
			parkingCategories = null;
		else {
			parkingCategories = new ParkingCategory[poiCategoryObjects.length];
			for (int i = 0; i < poiCategoryObjects.length; ++i)
				parkingCategories[i] = new ParkingCategory(poiCategoryObjects[i]);
		}
		final JsonObject[] parkingTypeObjects = (JsonObject[]) json.entries.get("parking.types");
		if (parkingTypeObjects == null)
			parkingTypes = null;
		else {
			parkingTypes = new ParkingType[parkingTypeObjects.length];
			for (int i = 0; i < parkingTypeObjects.length; ++i)
				parkingTypes[i] = new ParkingType(parkingTypeObjects[i]);
		}
		final JsonObject[] securityLevelObjects = (JsonObject[]) json.entries.get("parking.security.levels");
		if (securityLevelObjects == null)
			securityLevels = null;
		else {
			securityLevels = new SecurityLevel[securityLevelObjects.length];
			for (int i = 0; i < securityLevelObjects.length; ++i)
					securityLevels[i] = new SecurityLevel(securityLevelObjects[i]);
		}
		// The entry is cast straight to int[], so it must already be stored as a primitive int
		// array.
		unavailableCategories = (int[]) json.entries.get("unavailable.categories");
	}
}
