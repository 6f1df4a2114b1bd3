/*
 * Describes one warning point: id, type, location, an optional camera view, speed limit info,
 * radius, alert before and after values, and section control attributes. It converts to and from
 * JSON and has full value equality. The direct constructor checks only location and attributes.
 * The JSON constructor gives a missing id -1 and fills defaults for absent attributes and section
 * control attributes. getEffectiveAlertAfter falls back to alertBefore when alertAfter is unset.
 */
package app.model2;

import app.geo2.GeoPoint;
import app.json.JsonObject;

public class Warning implements JsonObject.Convertible {
    
    public final long id;
    public final int typeId;
    public final GeoPoint location;
    public final SpeedLimitInfo attributes;
    public final CameraView range;
    public final float radius;
    public final float alertBefore;
    public final Float alertAfter;
    public final SectionControlAttributes scAttributes;

    public Warning( long id,
                    int typeId,
                    GeoPoint location,
                    CameraView range,
                    SpeedLimitInfo attributes,
                    float radius,
                    float alertBefore,
                    Float alertAfter,
                    SectionControlAttributes scAttributes ) {
        // location and attributes are dereferenced by equals and hashCode, and location also by
        // toJsonObject. Both there guard range and alertAfter against null.
        if( location == null || attributes == null ) {
            throw new NullPointerException();
        }
        this.id = id;
        this.typeId = typeId;
        this.location = location;
        this.range = range;
        this.attributes = attributes;
        this.radius = radius;
        this.alertBefore = alertBefore;
        this.alertAfter = alertAfter;
        this.scAttributes = scAttributes;
    }

    public Warning( JsonObject json ) {
        Long id = ( Long )json.values.get( "id" );
        // A missing id becomes -1 instead of failing. type.id, location, radius and alert.before
        // are unboxed, so those keys must be present.
        this.id = id != null ? id.longValue() : -1;
        this.typeId = ( Integer )json.values.get( "type.id" );
        // The location travels as one packed long: toJsonObject writes location.toPacked() and the
        // constructor reads it back through GeoPoint.fromPacked.
        this.location = GeoPoint.fromPacked( ( ( Long )json.values.get( "location" ) ).longValue() );
        JsonObject range = ( JsonObject )json.values.get( "range" );
        this.range = range != null ? new CameraView( range ) : null;
        JsonObject attributes = ( JsonObject )json.values.get( "attributes" );
        // An absent attributes object is replaced by SpeedLimitInfo.createDefault().
        this.attributes = attributes != null ? new SpeedLimitInfo( attributes ) : SpeedLimitInfo.createDefault();
        this.radius = ( ( Float )json.values.get( "radius" ) ).floatValue();
        this.alertBefore = ( ( Float )json.values.get( "alert.before" ) ).floatValue();
        this.alertAfter = ( Float )json.values.get( "alert.after" );
        JsonObject scAttributes = ( JsonObject )json.values.get( "sc.attributes" );
        // An absent sc.attributes becomes the empty section from createDefault, with no points,
        // length 0 and gate -1.
        this.scAttributes = scAttributes != null ? new SectionControlAttributes( scAttributes ) : SectionControlAttributes.createDefault();
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject json = new JsonObject();
        json.values.put( "id", id );
        json.values.put( "type.id", typeId );
        json.values.put( "location", location.toPacked() );
        json.put( "range", range );
        json.put( "attributes", attributes );
        json.values.put( "radius", radius );
        json.values.put( "alert.before", alertBefore );
        json.put( "alert.after", alertAfter );
        json.put( "sc.attributes", scAttributes );
        return json;
    }
    
    public float getEffectiveAlertAfter() {
        // With alertBefore 300 and alertAfter null, this returns 300. Once alertAfter is 50, it
        // returns 50.
        return alertAfter != null ? alertAfter.floatValue() : alertBefore;
    }

    @Override
    public boolean equals( Object obj ) {
        if( this == obj ) {
            return true;
        }
        if( obj == null ) {
            return false;
        }
        // The exact class check keeps a subclass instance from equaling a plain Warning, so equals
        // stays symmetric.
        if( Warning.class != obj.getClass() ) {
            return false;
        }
        Warning other = ( Warning )obj;
        if( id != other.id ) {
            return false;
        }
        if( typeId != other.typeId ) {
            return false;
        }
        if( !location.equals( other.location ) ) {
            return false;
        }
        if( range == null ) {
            if( other.range != null ) {
                return false;
            }
        } else if( !range.equals( other.range ) ) {
            return false;
        }
        if( !attributes.equals( other.attributes ) ) {
            return false;
        }
        // Floats are compared by their bit patterns, so NaN equals NaN and 0.0 differs from -0.0.
        // This matches the floatToIntBits terms in hashCode, and Float.equals behaves the same way
        // for alertAfter.
        if( Float.floatToIntBits( radius ) != Float.floatToIntBits( other.radius ) ) {
            return false;
        }
        if( Float.floatToIntBits( alertBefore ) != Float.floatToIntBits( other.alertBefore ) ) {
            return false;
        }
        if( alertAfter == null ) {
            if( other.alertAfter != null ) {
                return false;
            }
        } else if( !alertAfter.equals( other.alertAfter ) ) {
            return false;
        }
        if( !scAttributes.equals( other.scAttributes ) ) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The cast keeps only the low 32 bits of id. Ids that differ only in the high half hash
        // alike, though equals still tells them apart.
        result = prime * result + ( int )id;
        result = prime * result + typeId;
        result = prime * result + location.hashCode();
        result = prime * result + ( range == null ? 0 : range.hashCode() );
        result = prime * result + attributes.hashCode();
        result = prime * result + Float.floatToIntBits( radius );
        result = prime * result + Float.floatToIntBits( alertBefore );
        result = prime * result + ( alertAfter == null ? 0 : alertAfter.hashCode() );
        // The terms mirror the fields equals checks, so equal warnings hash alike.
        result = prime * result + scAttributes.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return String.format( "Warning: %s %s %s %s", typeId, id, location, scAttributes );
    }

}
