/*
 * Trip options are kept as nullable boxed values: arrival, avoiding changes, avoiding buses, line
 * strings to avoid or prefer, and a mode. They are read from and written to JSON under fixed keys
 * and have value equality. A field is null when its key was absent from the JSON or the caller
 * passed null. isArrival gives a plain boolean view of the arrival flag.
 */
package app.model2;

import app.json.JsonObject;
import app.util.GeoMath;

public class TripPreferences implements Model {
    
    public final Boolean arrival;
    public final Boolean avoidChanges;
    public final Boolean avoidBuses;
    public final String avoidLines;
    public final String preferLines;
    public final Integer mode;

    public TripPreferences( Boolean arrival,
                            Boolean avoidChanges,
                            Boolean avoidBuses,
                            String avoidLines,
    		                String preferLines,
    		                Integer mode ) {
        // Parameters follow the field order. Three Booleans and then two Strings sit side by side,
        // so swapping two of the same type still compiles.
        this.arrival = arrival;
        this.avoidChanges = avoidChanges;
        this.avoidBuses = avoidBuses;
        this.avoidLines = avoidLines;
        this.preferLines = preferLines;
        this.mode = mode;
    }
    
    public boolean isArrival() {
        // Treats null as false, so only an explicit true returns true.
        return arrival != null && arrival.booleanValue();
    }

    public TripPreferences( JsonObject json ) {
        // Each option is taken as stored, so an absent key leaves the field null instead of
        // failing.
        this.arrival = ( Boolean )json.values.get( "arrival" );
        this.avoidChanges = ( Boolean )json.values.get( "avoid.changes" );
        this.avoidBuses = ( Boolean )json.values.get( "avoid.buses" );
        this.avoidLines = ( String )json.values.get( "avoid.lines" );
        this.preferLines = ( String )json.values.get( "prefer.lines" );
        this.mode = ( Integer )json.values.get( "mode" );
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject json = new JsonObject();
        json.put( "arrival", arrival );
        json.put( "avoid.changes", avoidChanges );
        json.put( "avoid.buses", avoidBuses );
        json.put( "avoid.lines", avoidLines );
        json.put( "prefer.lines", preferLines );
        json.put( "mode", mode );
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
        if( !( obj instanceof TripPreferences ) ) {
            return false;
        }
        TripPreferences other = ( TripPreferences )obj;
        // Each of the six fields goes through GeoMath.equalsNullable, the same fields in the same
        // order that hashCode combines.
        if( !GeoMath.equalsNullable( arrival, other.arrival ) ) {
            return false;
        }
        if( !GeoMath.equalsNullable( avoidChanges, other.avoidChanges ) ) {
            return false;
        }
        if( !GeoMath.equalsNullable( avoidBuses, other.avoidBuses ) ) {
            return false;
        }
        if( !GeoMath.equalsNullable( avoidLines, other.avoidLines ) ) {
            return false;
        }
        if( !GeoMath.equalsNullable( preferLines, other.preferLines ) ) {
            return false;
        }
        if( !GeoMath.equalsNullable( mode, other.mode ) ) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts at 17 and folds each field in with a factor of 31, with nulls contributing 0. An
        // all-null instance gives 17·31^6, which wraps in int arithmetic to -2092306607. Setting
        // only mode to 2 adds 2, giving -2092306605.
        int result = 17;
        result = 31 * result + ( arrival == null ? 0 : arrival.hashCode() );
        result = 31 * result + ( avoidChanges == null ? 0 : avoidChanges.hashCode() );
        result = 31 * result + ( avoidBuses == null ? 0 : avoidBuses.hashCode() );
        result = 31 * result + ( avoidLines == null ? 0 : avoidLines.hashCode() );
        result = 31 * result + ( preferLines == null ? 0 : preferLines.hashCode() );
        result = 31 * result + ( mode == null ? 0 : mode.hashCode() );
        return result;
    }

}
