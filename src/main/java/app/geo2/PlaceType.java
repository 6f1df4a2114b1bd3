/*
 * Place kinds, each carrying a byte code; UNKNOWN's code is -1.
 */
package app.geo2;

public enum PlaceType {
	UNKNOWN(  (byte) -1 ),
	PLANET(   (byte) 0 ),
	COUNTRY(  (byte) 1 ),
	CITY(     (byte) 2 );
	
	public final byte code;
	
	PlaceType(byte code) {
		this.code = code;
	}

}
