package app.model2;

import app.json.JsonObject;
import app.util.ImmutableArrayCollection;

/**
 * Contains a list of POI categories belonging to a group with a name.
 */
public class CategoryGroup extends ImmutableArrayCollection<PoiCategory> {
	/**
	 * The name of this group.
	 */
	public final String name;

	/**
	 * Categories are parsed first, as the super call must come first; a missing "name" then throws
	 * NullPointerException.
	 */
	public CategoryGroup(final JsonObject json) {
		super(toCategories((JsonObject[]) json.entries.get("packages")));
		final String groupName = (String) json.entries.get("name");
		if (groupName == null)
			throw new NullPointerException();
		else
			name = groupName;
	}

	/**
	 * Transforms an array of JSON objects which should contain POI category data into an array of those specific
	 * objects.
	 * @param jsonObjects An array of JSON objects containing POI category data.
	 * @return An array with the same number of elements as the parameter populated with POI category objects converted
	 *   from their version as JSON objects.
	 */
	private static PoiCategory[] toCategories(final JsonObject[] jsonObjects) {
		final PoiCategory[] categories = new PoiCategory[jsonObjects.length];
		for (int i = 0; i < categories.length; ++i)
			categories[i] = new PoiCategory(jsonObjects[i]);
		return categories;
	}

	public JsonObject toJsonObject() {
		final JsonObject json = new JsonObject();
		json.put2("name", name);
		// Written under "packages", the key the constructor reads.
		json.putObjects("packages", items);
		return json;
	}

	/**
	 * Gives the group name, '=', then the collection's own text.
	 */
	public String toString() {
		return name + '=' + super.toString();
	}
}
