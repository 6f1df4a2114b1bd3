/*
 * Carries live-trip details: a text, index arrays of split and merge locations, junction route
 * segments and an optional quality value. The constructor reads the plural index keys and parses
 * the junctions through RouteSegment.parseAll; toJsonObject writes those back and also adds
 * singular keys that hold only the first index of each array.
 */
package app.model2;

import app.json.JsonObject;
import app.json.JsonObject.Convertible;
import java.util.Arrays;

public class LiveTripProperties	implements Convertible
{
	public final String  text;
	public final int[]   splitLocationsIdxs;
	public final int[]   mergeLocationsIdxs;
	public final RouteSegment[] liveTripJunctions;
	public final Double  quality;

public LiveTripProperties(JsonObject obj)
{
	text				= (String  )obj.map.get("text");
	splitLocationsIdxs	= (            int[]   )obj.map.get("split.locations.idxs");
	mergeLocationsIdxs	= (            int[]   )obj.map.get("merge.locations.idxs");
	liveTripJunctions	= RouteSegment.parseAll((JsonObject[])obj.map.get("live.trip.junctions"));
	quality				= (            Double  )obj.map.get("quality");
}

public @Override JsonObject
toJsonObject()
{
	final JsonObject obj = new JsonObject();

	obj.put("text"			,text			);

	// "split.location.idx" gets the first split index, or null when the array is null or empty;
	// for example {4, 9} writes 4 here and the whole array under "split.locations.idxs".
	obj.put("split.location.idx",
		splitLocationsIdxs!=null && 0<splitLocationsIdxs.length ? Integer.valueOf(splitLocationsIdxs[0]) : null);
	obj.put("merge.location.idx",
		mergeLocationsIdxs!=null && 0<mergeLocationsIdxs.length ? Integer.valueOf(mergeLocationsIdxs[0]) : null);
	obj.put("split.locations.idxs", splitLocationsIdxs);
	obj.put("merge.locations.idxs", mergeLocationsIdxs);

	obj.putObjects ("live.trip.junctions",liveTripJunctions);
	obj.put					   ("quality",quality);

	return obj;
}

public int[]
getMergeLocationsIdxs()
{
	// Returns the field's own array, so a caller that changes its elements changes this object's
	// state.
	return mergeLocationsIdxs;
}

@Override
public String toString() {
	final StringBuilder aux = new StringBuilder("LiveTripProperties{");
	aux.append ("text='")      ; aux.append(text).append('\'');
	aux.append(", splitLocationsIndices=")
		                      .append(Arrays.toString(splitLocationsIdxs));
	aux.append(", mergeLocationsIndices=")
		                      .append(Arrays.toString(mergeLocationsIdxs));

	aux.append(", liveTripRelations=")
		                      .append(Arrays.toString(liveTripJunctions));

	aux.append(", quality=").append(   quality);
	aux.append('}');
	return aux.toString();
}

}
