/*
 * City reads its id and name from the "city.id" and "city.name" keys of a JSON object and writes
 * them back under the same keys; its string form is the name alone.
 */
package app.model2;

import app.json.JsonObject;
import app.json.JsonObject.Convertible;

public class City implements Convertible {
	public Long cityId;
	public String cityName;

	public City(JsonObject object) {
		this.cityId = (Long) object.map.get("city.id");
		this.cityName = (String) object.map.get("city.name");

	}

	@Override
	public JsonObject toJsonObject() {
		JsonObject	obj = new JsonObject();
		obj.put("city.id",cityId);
		obj.put("city.name",cityName);

		return obj;
	}

	@Override
	public String toString()
	{
		// Returns null when the JSON object had no "city.name".
		return this.cityName;
	}

}
