/*
 * Wraps a route request under a random UUID, together with a display name, a last-used time and a
 * web trip flag, and converts it to and from JSON. The UUID and flag are fixed. The request, name
 * and time are volatile, so they can be replaced and read across threads without locking. equals
 * compares all five fields, while hashCode uses only the UUID.
 */
package app.model2;

import app.json.JsonNode;
import app.json.JsonObject;
import app.util.GeoMath;
import java.util.UUID;

public final class StoredDeclaration implements JsonObject.Convertible {
    
    public final UUID uuid;
    public final boolean webTrip;
    
    public volatile RouteRequest declaration;
    public volatile String name;
    public volatile long lastUsed;

    public StoredDeclaration( String name,
                              RouteRequest declaration,
                              boolean webTrip ) {
        // Rejects a null request up front because equals dereferences declaration.
        if( declaration == null ) {
            throw new NullPointerException();
        }
        this.uuid = UUID.randomUUID();
        this.declaration = declaration;
        this.name = name;
        // lastUsed starts at the creation time in milliseconds since the epoch.
        this.lastUsed = System.currentTimeMillis();
        this.webTrip = webTrip;
    }

    public StoredDeclaration( JsonObject json ) {
        // uuid must be present because UUID.fromString rejects null. last.used and webtrip are
        // unboxed, so they must be present too.
        this.uuid = UUID.fromString( ( String )json.values.get( "uuid" ) );
        this.declaration = new RouteRequest( ( JsonObject )json.values.get( "decl" ) );
        this.name = ( String )json.values.get( "name" );
        this.lastUsed = ( Long )json.values.get( "last.used" );
        this.webTrip = ( Boolean )json.values.get( "webtrip" );
    }

    public static StoredDeclaration fromData( JsonNode json ) {
        return json != null ? new StoredDeclaration( json.asObject() ) : null;
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject json = new JsonObject();
        json.put( "uuid", uuid.toString() );
        json.put( "decl", declaration );
        json.put( "name", name );
        json.values.put( "last.used", lastUsed );
        json.values.put( "webtrip", webTrip );
        return json;
    }

    @Override
    public boolean equals( Object obj ) {
        if( this == obj ) {
            return true;
        }
        if( obj == null ) {
            return false;
        }
        if( !( obj instanceof StoredDeclaration ) ) {
            return false;
        }
        StoredDeclaration other = ( StoredDeclaration )obj;
        if( !uuid.equals( other.uuid ) ) {
            return false;
        }
        if( webTrip != other.webTrip ) {
            return false;
        }
        // lastUsed and name are mutable yet part of equality. A copy whose time was touched no
        // longer equals the original, though both keep the same hash.
        if( lastUsed != other.lastUsed ) {
            return false;
        }
        // name may be null, so it goes through GeoMath.equalsNullable. declaration is non-null
        // from the constructor check.
        if( !GeoMath.equalsNullable( name, other.name ) ) {
            return false;
        }
        if( !declaration.equals( other.declaration ) ) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashing only the final UUID keeps the hash stable while the volatile fields change.
        // Objects that are equal share a UUID, so the hash contract holds.
        return uuid.hashCode();
    }

    @Override
    public String toString() {
        StringBuffer result = new StringBuffer();
        result.append( "uuid: " ).append( uuid ).append( ", " );
        result.append( "webtrip: " ).append( webTrip ).append( ", " );
        result.append( "lastTouched: " ).append( lastUsed ).append( ", " );
        result.append( "name: " ).append( name ).append( ", " );
        result.append( "declaration: " ).append( declaration );
        return result.toString();
    }


}
