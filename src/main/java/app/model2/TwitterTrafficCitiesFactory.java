/*
 * Specializes HashedWrapper so that createObject builds a TwitterCityList of City entries from the
 * "twitter.traffic.cities.list" array.
 */
package app.model2;

import app.json.JsonObject;
import app.json.JsonObject.Convertible;

public class TwitterTrafficCitiesFactory
extends HashedWrapper
{

public TwitterTrafficCitiesFactory(JsonObject obj) {	super(obj);	}

@Override public Convertible createObject(JsonObject obj)
{
	TwitterCityList twitterTrafficCitesList = TwitterCityList.EMPTY;
	final JsonObject[] arr=(JsonObject[]) obj.map.get("twitter.traffic.cities.list");
	final City[] byIdList;

	if (arr != null) {
		byIdList = new City[arr.length];

		for (int i = 0; i < arr.length; i++) {
			byIdList[i] = new City(arr[i]);
		}
	}
	else {
		// A missing array passes null to the list constructor; the EMPTY value set above is
		// replaced on every path.
		byIdList = null;
	}
	twitterTrafficCitesList = new TwitterCityList(byIdList);
	return twitterTrafficCitesList;
}
}
