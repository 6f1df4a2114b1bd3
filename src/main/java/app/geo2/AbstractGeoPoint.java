/*
 * Base for coordinate types: static helpers fold latitude and longitude into range and format
 * degrees as degree-minute-second text, while describe, getName and toString build on the
 * subclass's getLatitude and getLongitude.
 */
package app.geo2;

import java.util.Locale;

public abstract class AbstractGeoPoint implements Coordinate {

	/**
	 * A latitude outside [-90, 90) means the point passed a pole, so the longitude turns by 180:
	 * latitude 100 with longitude 10 gives 190, which wraps to -170.
	 */
	public static double normalizeLongitude(double latitude, double difference) {
		double longitude = latitude < -90 || 90 <= latitude ? difference + 180 : difference;
		longitude = wrapDegrees(longitude, 180);
		return Double.isNaN(longitude) ? 0 : longitude;
	}

	public static double reflectLatitude(double degrees) {
		if (degrees < -90) {
			return -180 - degrees;
		} else if (90 <= degrees) {
			return 180 - degrees;
		} else {
			return degrees;
		}
	}

	public static double wrapDegrees(double degrees, int rangeHalf) {
		// Java's % keeps the dividend's sign, which is why the next line branches on it: with
		// rangeHalf 180, 190 gives -170, -190 gives 170, and 180 gives -180.
		degrees = ( (degrees + rangeHalf) % (rangeHalf * 2) );
		return degrees < 0 ? degrees + rangeHalf : degrees - rangeHalf;
	}

	public static double wrapLongitude(double value) {
		value = wrapDegrees(value, 180);
		return Double.isNaN(value) ? 0 : value;
	}

	public static final String formatDms(double degrees, char pos, char neg) {
		if (degrees < 0) {
			pos = neg;
		}
		degrees = Math.abs(degrees);
		int wholeDegrees = (int) degrees;
		// With 12.5 and N/S, whole is 12, minutes 30, seconds 0 and hundredths 0, so the text is
		// 12°30'00" N.
		int minutes = (int) ( (degrees - wholeDegrees) * 60 );
		double subminutes = ( (degrees - wholeDegrees) * 60 - minutes ) * 60;
		int seconds = (int) subminutes;
		int subseconds = (int) ( ( subminutes - seconds ) * 100 );
		StringBuffer buffer = new StringBuffer();
		buffer.append(wholeDegrees);
		buffer.append('°');
		if (minutes < 10) {
			buffer.append('0');
		}
		buffer.append(minutes);
		buffer.append('\'');
		if (seconds < 10) {
			buffer.append('0');
		}
		buffer.append(seconds);
		if (subseconds > 0) {
			buffer.append('.');
			if (subseconds < 10) {
				buffer.append('0');
				buffer.append(subseconds);
			} else if (subseconds % 10 == 0) {
				buffer.append(subseconds / 10);
			} else {
				buffer.append(subseconds);
			}
		}
		buffer.append('"');
		int sum = wholeDegrees;
		sum |= minutes;
		sum |= seconds;
		sum |= subseconds;
		// All parts are non-negative, so the OR is zero only when every part is; an exact zero
		// then gets no hemisphere letter.
		if (sum != 0) {
			buffer.append(' ');
			buffer.append(pos);
		}
		return buffer.toString();
	}

	@Override
	public String describe() {
		return new StringBuilder().append('(').append(formatDms(getLatitude(), 'N', 'S')).append(", ")
				.append(formatDms(getLongitude(), 'E', 'W')).append(')').toString();
	}

	@Override
	public String getName() {
		return String.format(Locale.US, "%.5f, %.5f", getLatitude(), getLongitude());
	}

	@Override
	public String toString() {
		return describe();
	}
}
