/*
 * Pairs a stop name with a time, converts both to and from a JSON object, and prints them in
 * brackets from toString.
 */
package app.model2;

import app.json.JsonObject;

public class PublicTransportStop implements JsonObject.Convertible {
    
    public final String name;
    public final long time;

    public PublicTransportStop( JsonObject json ) {
        this.name = ( String )json.values.get( "name" );
        // time is unboxed, so the key must be present, while name may be absent and stays null.
        this.time = ( ( Long )json.values.get( "time" ) ).longValue();
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject json = new JsonObject();
        json.put( "name", name );
        // The primitive time is boxed into the value map, where the constructor's Long cast
        // expects it.
        json.values.put( "time", time );
        return json;
    }

    @Override
    public String toString() {
        StringBuffer result = new StringBuffer();
        result.append( "PublicTransportStop [" );
        result.append( "name=" ).append( name ).append( ", " );
        result.append( "time=" ).append( time );
        result.append( "]" );
        return result.toString();
    }

}
