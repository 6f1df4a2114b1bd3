/*
 * Route preferences made of toll, ferry and live-trip flags plus optional road class weights. One
 * constructor takes the values directly and the other reads them from JSON. equals and hashCode
 * compare all four fields by value.
 */
package app.model2;

import app.json.JsonObject;

public class RouteOptions
	implements Model
{
	final public boolean	toll;
	final public boolean	ferry;
	final public RoadClassWeights fuel;
	final public boolean	liveTrips;

	public RouteOptions(
		boolean toll, boolean ferry, RoadClassWeights fuel, boolean liveTrips
	){
		this.toll = toll;
		this.ferry = ferry;
		this.fuel = fuel;
		this.liveTrips = liveTrips;
	}

	public JsonObject toJsonObject()
	{
		JsonObject out = new JsonObject();
		out.put("toll", toll );
		out.put("ferry", ferry );
		out.putObject("fuel", fuel );
		out.put("live.trips", liveTrips );
		return out;
	}

	@Override
	public boolean equals( Object o )
	{
		if( this == o )
		{
			return true;
		}
		if( o == null || RouteOptions.class != o.getClass() )
		{
			return false;
		}
		RouteOptions that = (RouteOptions)o;
		if( toll != that.toll )
		{
			return false;
		}
		if( ferry != that.ferry )
		{
			return false;
		}
		if( liveTrips != that.liveTrips )
		{
			return false;
		}
		return this.fuel != null? this.fuel.equals(that.fuel) : that.fuel == null;
	}

	@Override
	public int hashCode()
	{
		// Example: toll true, ferry false, fuel null and liveTrips true give ((1*31+0)*31+0)*31+1
		// = 29792.
		int result = toll? 1 : 0;
		result = 31 * result + ( ferry? 1 : 0 );
		result = 31 * result + ( fuel != null? fuel.hashCode() : 0 );
		result = 31 * result + ( liveTrips? 1 : 0 );
		return result;
	}

	public RouteOptions( JsonObject obj )
	{
		// toll and ferry are required, since unboxing a missing value throws NullPointerException.
		this.toll = (Boolean)obj.get("toll");
		this.ferry = (Boolean)obj.get("ferry");
		// fuel and live.trips are optional. Without the key, fuel is null and liveTrips is false.
		if(obj.containsKey("fuel"))
			this.fuel = new RoadClassWeights((JsonObject)obj.get("fuel"));
		else
			this.fuel = null;
		if(obj.containsKey("live.trips"))
			this.liveTrips = (Boolean)obj.get("live.trips");
		else
			this.liveTrips = false;
	}
}
