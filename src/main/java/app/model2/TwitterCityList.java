/*
 * Immutable list of City entries serialized under "twitter.traffic.cities.list"; EMPTY is one
 * shared zero-length instance from the no-argument constructor.
 */
package app.model2;

import app.util.ImmutableArrayCollection;
import app.json.JsonObject;

public class TwitterCityList
		extends ImmutableArrayCollection<City>
{
	public static final TwitterCityList	EMPTY
			= new TwitterCityList();

public TwitterCityList()
{
	super(new City[0]);
}

public @Override JsonObject	toJsonObject()
{
	JsonObject obj = new JsonObject();
	obj.putObjects("twitter.traffic.cities.list",items);
	return obj;
}

public TwitterCityList(City[] arr) {	super(arr);	}

}
