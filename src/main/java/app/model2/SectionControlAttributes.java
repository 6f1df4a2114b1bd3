/*
 * Describes a section control by its route landmarks, its length and a last gate id. It provides
 * JSON conversion, value equality and an empty check. createDefault builds the empty case with no
 * coordinates, length zero and gate id -1.
 */
package app.model2;

import app.geo2.Coordinate;
import g.a.tf.model.binary.Landmarks;
import app.json.JsonObject;

public class SectionControlAttributes implements JsonObject.Convertible {
	
	public final Landmarks routePoints;
	public final Float length;
	public final Long lastGateId;
	
	public SectionControlAttributes( Landmarks routePoints, Float length, Long lastGateId) {
		this.routePoints = routePoints;
		this.length = length;
		this.lastGateId = lastGateId;
	}

	public static SectionControlAttributes createDefault() {
		return new SectionControlAttributes( new Landmarks( ( byte )5, new Coordinate[ 0 ] ), Float.valueOf( 0 ), Long.valueOf( -1 ) );
	}

	public SectionControlAttributes( JsonObject json ) {
		this.routePoints = new Landmarks( ( JsonObject )json.values.get( "route.pts" ) );
		// length and lastGateId stay null when their keys are absent, while route.pts is handed to
		// Landmarks as given.
		this.length = ( Float )json.values.get( "length" );
		this.lastGateId = ( Long )json.values.get( "last.gate.id" );
	}

	@Override
	public JsonObject toJsonObject() {
		JsonObject json = new JsonObject();
		json.put( "route.pts", routePoints );
		json.put( "length", length );
		json.put( "last.gate.id", lastGateId );
		return json;
	}

	/**
	 * Unboxes length, so it requires a non-null length. The gate id plays no part, so
	 * createDefault's result counts as empty.
	 */
	public final boolean isEmpty() {
		return length.floatValue() == 0 && routePoints.landmarks.length == 0;
	}

	@Override
	public boolean equals( Object obj ) {
		if( this == obj ) {
			return true;
		}
		if( !( obj instanceof SectionControlAttributes ) ) {
			return false;
		}
		SectionControlAttributes other = ( SectionControlAttributes )obj;
		// routePoints is dereferenced on this side, and the two boxed fields use null-aware
		// comparison.
		if( !routePoints.equals( other.routePoints ) ) {
			return false;
		}
		if( length != null ? !length.equals( other.length ) : other.length != null ) {
			return false;
		}
		return lastGateId != null ? lastGateId.equals( other.lastGateId ) : other.lastGateId == null;
	}

	@Override
	public int hashCode() {
		// Folds the same three fields that equals compares with a factor of 31, with nulls
		// counting as 0, so equal objects hash alike.
		int result = routePoints.hashCode();
		result = 31 * result + ( length != null ? length.hashCode() : 0 );
		result = 31 * result + ( lastGateId != null ? lastGateId.hashCode() : 0 );
		return result;
	}

    @Override
    public String toString() {
        return String.format( "SectionControlAttributes: l=%s, points=%s, outUd=%s", length, Integer.valueOf( routePoints.landmarks.length ), lastGateId );
    }

}
