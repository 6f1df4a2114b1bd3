/*
 * Parses one navigation cue: index, distance, a numeric type, an optional join flag and a "data"
 * object whose parser is chosen by that type. toJsonObject hands the payload back through
 * putObject, so each CueData class decides its own JSON form.
 */
package app.model2;

import app.json.JsonObject;
import app.util.BundleFactory;

public class NavigationCue
	implements JsonObject.Convertible
{
	final public int index;
	final public float distance;
	final public short type;
	final public CueData data;
	final public Boolean join;
	public NavigationCue( JsonObject json )
	{
		index = (Integer)json.get("index");
		distance = (Float)json.get("distance");
		// The Short cast and unboxing mean "type" must be present and stored as a Short. The same
		// holds for index as Integer and distance as Float.
		final short t = (Short)json.get("type");
		type = t;
		final JsonObject d = (JsonObject)json.get("data");
		// the cue type selects how the data member is parsed
		switch(t){
		case 1:
			data = new NavigationCue2(d);
			break;
		case 2:
			data = new LaneBreakpoints(d);
			break;
		case 3:
			data = new Waypoint(d);
			break;
		case 4:
			data = new PublicTransportOrder(d);
			break;
		// Any other type, for example 7, keeps the raw JSON in OpaqueData, which writes it back
		// unchanged.
		default:
			data = new OpaqueData(d);
		}
		// join stays null when absent and is then left out of the output.
		join = (Boolean)json.get("join");
	}

	@Override
	public JsonObject toJsonObject()
	{
		JsonObject out = new JsonObject();
		out.put( "index", index );
		out.put( "distance", distance );
		out.put( "type", type );
		out.putObject( "data", data );
		if( join != null ){
			out.put( "join", join.booleanValue() );
		}
		return out;
	}

	@Override
	public String toString()
	{
		return BundleFactory.builder("NavigationCue [index=").append(this.index).append(
			", distance=").append(this.distance).append(", type=").append(
			this.type).append(", data=").append(this.data).append("]").toString();
	}
}
