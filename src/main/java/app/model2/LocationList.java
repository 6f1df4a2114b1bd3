/*
 * Immutable list of LocationInfo entries kept under the "locations" key, with ordered element-wise
 * equality and access to the final entry.
 */
package app.model2;

import app.util.ImmutableArrayCollection;
import app.json.JsonObject;

public class LocationList
extends ImmutableArrayCollection<LocationInfo>
{

public LocationList(LocationInfo array[]) {	super(array);	}

public @Override JsonObject	toJsonObject()
{
	final JsonObject object = new JsonObject();
	object.putObjects("locations",	items	);
	return object;
}

/**
 * Two lists are equal when their lengths match and each pair of entries at the same index is equal
 * by LocationInfo.equals, so the same entries in another order are not equal.
 */
public @Override boolean	equals(Object o)
{
	if (this == o)
		return true;
	if (o == null)
		return false;
	if (!(o instanceof LocationList))
		return false;

	final ImmutableArrayCollection<LocationInfo>	object2
						= (ImmutableArrayCollection<LocationInfo>)o;
	final LocationInfo[]
	item1		= this		.items;
	final LocationInfo[]
	item2		= object2	.items;
	final int	length = item1.length;

	if (length != item2.length)
		return false;

	for (int index = 0; index < length; index++) {
		if (!item1[index].equals(item2[index]))
			return false;
	}
	return true;
}

public LocationInfo	getLast()
{
	LocationInfo last;

	final LocationInfo[] item = this.items;
	final int length = item.length;

	// Returns null for an empty list instead of throwing.
	if (length > 0)
		last = item[length - 1];
	else
		last = null;
	return last;
}

public LocationList(JsonObject obj)
{
	super(toLocations(
	      (JsonObject[]) obj.map.get("locations")));
}

private static LocationInfo[]	toLocations(JsonObject[] arr)
{
	// The "locations" array must be present, since its length sizes the result.
	final LocationInfo[]	result=new LocationInfo[arr.length];

	for (int i=0;i<arr.length;i++) {
		JsonObject	locinfo	= arr[i]	;
		result		[i]		= new LocationInfo(locinfo);
	}

	return result;
}

}
