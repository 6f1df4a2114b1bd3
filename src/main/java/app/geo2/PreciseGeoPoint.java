package app.geo2;

/**
 * Immutable value holding latitude and longitude as doubles.
 */
public class PreciseGeoPoint extends AbstractGeoPoint {
	
	public final double latitude, longitude;
	
	/**
	 * Same normalization as GeoPoint, but the doubles are kept without index truncation.
	 */
	public PreciseGeoPoint(double latitude, double longitude) {
		latitude = wrapLongitude(latitude);
		// the longitude is normalized against the wrapped, not yet reflected latitude
		this.latitude = reflectLatitude(latitude);
		this.longitude = normalizeLongitude(latitude, longitude);
	}

	@Override
	public double getLatitude() {
		return latitude;
	}

	@Override
	public double getLongitude() {
		return longitude;
	}
	
	/**
	 * Skips normalization because the source is already normalized.
	 */
	public PreciseGeoPoint(PreciseGeoPoint point) {
		this.latitude = point.latitude;
		this.longitude = point.longitude;
	}

	public Coordinate copy() {
		return new PreciseGeoPoint(this);
	}
	
	public Object clone() {
		return new PreciseGeoPoint(this);
	}
}
