package app.geo2;

/**
 * Immutable value. <code>GeoPoint</code> is a two-element vector of integers, where
 * first value (latIndex) is the precise index of latitude and the second (lonIndex) is
 * precise index of longitude.
 */
public class GeoPoint extends AbstractGeoPoint {

	/**
	 * This factor is the reciprocal of the one in the double constructor, so degrees round-trip
	 * except for truncation.
	 */
	public static double indexToLatitude(int latIndex) {
		return latIndex * 4.190951585769653e-08;
	}

	public static double indexToLongitude(int lonIndex) {
		return lonIndex * 8.381903171539307e-08;
	}

	/**
	 * Latitude goes in the high 32 bits. The mask stops a negative lonIndex from sign-extending
	 * over it; for example, lat 1 and lon -1 give 0x00000001FFFFFFFF.
	 */
	public final long toPacked() {
		return ((long) latIndex << 32) | (lonIndex & 0xffffffffL);
	}

	/**
	 * The arithmetic shift keeps the latitude's sign, and the int cast recovers the signed
	 * longitude.
	 */
	public static GeoPoint fromPacked(long value) {
		return new GeoPoint((int) (value >> 32), (int) (value & 0xffffffffL));
	}

	/**
	 * The text form kept in preferences: the packed value in decimal. parse reads it back.
	 */
	public final String encode() {
		return Long.toString(toPacked());
	}

	public static GeoPoint parse(String text) {
		return fromPacked(Long.parseLong(text));
	}

	public GeoPoint(int latitudeIndex, int longitudeIndex) {
		this.latIndex = latitudeIndex;
		this.lonIndex = longitudeIndex;
	}
	
	public GeoPoint(Coordinate coordinate) {
		this(coordinate.getLatitude(), coordinate.getLongitude());
	}

	public GeoPoint(double latitude, double longitude) {
		latitude = wrapLongitude(latitude);
		// the longitude is normalized against the wrapped, not yet reflected latitude
		this.latIndex = (int) (reflectLatitude(latitude) * 2.3860929422222223E07);
		// The int cast truncates toward zero.
		this.lonIndex = (int) (normalizeLongitude(latitude, longitude) * 1.1930464711111112E07);
	}

	public double getLatitude() {
		return indexToLatitude(latIndex);
	}
	
	public double getLongitude() {
		return indexToLongitude(lonIndex);
	}

	public Coordinate copy() {
		return new GeoPoint(this);
	}
	
	public Object clone() {
		return new GeoPoint(this);
	}

	/**
	 * Both index gaps must be under 64. That is about 2.7e-6 degrees of latitude and 5.4e-6 of
	 * longitude.
	 */
	public boolean isNear(GeoPoint other) {
		return Math.abs(this.latIndex - other.latIndex) < 64 && Math.abs(this.lonIndex - other.lonIndex) < 64;
	}

	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else if (obj instanceof GeoPoint) {
			GeoPoint other = (GeoPoint) obj;
			return this.latIndex == other.latIndex && this.lonIndex == other.lonIndex;
		} else {
			return super.equals(obj);
		}
	}

	@Override
	public int hashCode() {
		int result = 31 + this.latIndex;
		result = 31 * result + this.lonIndex;
		return result;
	}
	
	/**
	 * Returns the argument itself when it is already a GeoPoint, so callers must not expect a
	 * fresh object.
	 */
	public static GeoPoint fromCoordinate(Coordinate coordinate) {
		return (coordinate instanceof GeoPoint)
				? (GeoPoint) coordinate
				: new GeoPoint(coordinate);
	}

	public final int latIndex, lonIndex;
}
