/*
 * An id and name pair read from and written to JSON. Either may be null when its key is absent,
 * and toString prints both in brackets.
 */
package app.model2;

import app.json.JsonObject;

public class SecurityLevel implements JsonObject.Convertible {
    
    public final Integer id;
    public final String name;
    
    public SecurityLevel( JsonObject json ) {
        // id stays boxed, so a missing key yields null instead of an unboxing error.
        this.id = ( Integer )json.values.get( "id" );
        this.name = ( String )json.values.get( "name" );
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject json = new JsonObject();
        json.put( "id", id );
        json.put( "name", name );
        return json;
    }

    public Integer getId() {
        return id;
    }

    @Override
    public String toString() {
        return new StringBuffer()
          .append( "SecurityLevel [" ).append( "id=" ).append( id )
          .append( ", name=" ).append( name ).append( "]" )
          .toString();
    }

}
