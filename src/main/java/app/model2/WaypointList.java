/*
 * Final immutable list of Waypoint entries, built from any collection, from an array, or from a
 * JSON object whose "waypoints" key holds an array, and serialized back under that key.
 */
package app.model2;

import app.util.ImmutableArrayCollection;
import app.json.JsonObject;
import java.util.Collection;

public final class WaypointList
extends ImmutableArrayCollection<Waypoint>
{

public WaypointList(Collection<Waypoint> collection)
{
	// An array sized to the collection is filled by toArray in the collection's iteration order.
	super(collection.toArray(new Waypoint[collection.size()] ));
}

public @Override JsonObject toJsonObject()
{
	JsonObject object=new JsonObject();
	object.putObjects("waypoints", items);
	return object;
}

public WaypointList(Waypoint[] arr) {	super(arr);
}

public WaypointList(JsonObject object)
{
	super(toWaypoints((JsonObject[])object.map.get("waypoints")));
}

private static Waypoint[] toWaypoints(JsonObject[] arr)
{
	Waypoint[] wpl_=new Waypoint[arr.length];

	for (int i=0;i<arr.length;i++) {
		                      JsonObject	wp =arr[i];
		wpl_[i]=new Waypoint(wp);
	}
	return wpl_;
}

}
