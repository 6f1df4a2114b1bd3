/*
 * Cue payload for a public transport step. It parses a nested stop, the stop index, a location
 * packed into a long, vehicle type, line name, line direction and its own type, then writes the
 * same keys back. The location round-trips through GeoPoint.fromPacked and toPacked.
 */
package app.model2;

import app.geo2.GeoPoint;
import app.json.JsonObject;

public class PublicTransportOrder
	implements CueData
{
	final public PublicTransportStop stop;
	final public int stopIndex;
	final public GeoPoint location;
	final public short vehicleType;
	final public String lineName;
	final public String lineDir;
	final public short type;
	public PublicTransportOrder( JsonObject json )
	{
		final JsonObject stop = (JsonObject)json.get("stop");
		this.stop = new PublicTransportStop( stop );
		// The Integer cast here and the Short casts for "vehicle.type" and "type" unbox, so all
		// three keys must be present.
		this.stopIndex = (Integer)json.get("stop.index");
		this.location = GeoPoint.fromPacked( (Long)json.get("location") );
		this.vehicleType = (Short)json.get("vehicle.type");
		this.lineName = (String)json.get("line.name");
		this.lineDir = (String)json.get("line.dir");
		this.type = (Short)json.get("type");
	}
	@Override public JsonObject toJsonObject()
	{
		final JsonObject out = new JsonObject();
		out.putObject( "stop", this.stop );
		out.put( "stop.index", this.stopIndex );
		// toPacked is called without a null check, so location must be set before serialising.
		out.put( "location", this.location.toPacked());
		out.put( "vehicle.type", this.vehicleType );
		out.put( "line.name", this.lineName );
		out.put( "line.dir", this.lineDir );
		out.put( "type", this.type );
		return out;
	}
	@Override public String toString()
	{
		return new StringBuffer().append("PublicTransportOrder [stop=").append(this.stop
			).append(", stopIndex=").append(this.stopIndex).append(", location=").
			append(this.location).append(", vehicleType=").append(this.vehicleType
			).append(", lineName=").append(this.lineName).append(", lineDir=").
			append(this.lineDir).append(", type=").append(this.type).append("]").
			toString();
	}
}
