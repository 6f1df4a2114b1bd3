/*
 * Immutable collection of ChartValue entries parsed from the "graphs" array of a JSON object, with
 * the object's "description" kept alongside; toJsonObject writes both back.
 */
package app.model2;

import app.json.JsonObject;
import app.util.ImmutableArrayCollection;

public class ChartValueGroup
	extends ImmutableArrayCollection<ChartValue>
{
	public final String description;

	public ChartValueGroup( JsonObject json )
	{
		// toValues is static because it has to run before the super call, which takes the parsed
		// array.
		super( toValues( json ) );
		description = (String)json.get("description");
	}

	private static ChartValue[] toValues( JsonObject in )
	{
		// A missing "graphs" array fails at its length with NullPointerException; an empty array
		// gives an empty group.
		JsonObject[] offeredValues = (JsonObject[])in.get("graphs");
		ChartValue[] out = new ChartValue[offeredValues.length];
		for(int i=0;i<out.length;i++){
			out[i] = new ChartValue( offeredValues[i] );
		}
		return out;
	}

	@Override
	public JsonObject toJsonObject()
	{
		JsonObject out = new JsonObject();
		out.put( "description", description );
		out.putObjects( "graphs", items );
		return out;
	}

}
