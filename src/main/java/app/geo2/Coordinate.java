package app.geo2;

/**
 * Position given by latitude and longitude in degrees.
 * 
 * @see NamedPlace
 * @see GeoPoint
 */
public interface Coordinate extends Named {

	/**
	 * Returns latitude in degrees.
	 */
	double getLatitude();

	/**
	 * Returns longitude in degrees.
	 */
	double getLongitude();

	/**
	 * The implementations shown always return a new object, never this.
	 */
	Coordinate copy();
}
