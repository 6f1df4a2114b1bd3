/*
 * Holds one position fix with optional speed, course, accuracy, timestamps and provider, and
 * converts it to and from a JsonObject whose keys match between the JSON constructor and
 * toJsonObject. Optional values are written only when non-null and read back as null when their
 * key is absent, so a round trip keeps them missing. The nested LocationProvider enum turns a
 * stored name back into a constant. getEffectiveAccuracy returns the stored accuracy only for
 * providers that isPrecise does not count as precise, and returns precision when accuracy is
 * missing.
 */
package app.model2;

import app.geo2.GeoPoint;
import app.json.JsonNode;
import app.json.JsonObject;
import app.json.JsonObject.Convertible;
import app.util.GeoMath;
import java.util.Date;
import java.util.Objects;

public class LocationInfo implements Convertible {
    public LocationInfo(GeoPoint location, Float speed, Float course, Float precision, Date timestamp, Float accuracy,
            Date realTime, Date gpsTime, LocationProvider provider) {
        this.location = location;
        this.speed = speed;
        this.course = course;
        this.precision = precision;
        this.timestamp = timestamp;
        this.accuracy = accuracy;
        this.realTime = realTime;
        this.gpsTime = gpsTime;
        this.provider = provider;
    }

    /**
     * Requires a location key holding a Long: if it is missing, unboxing null throws
     * NullPointerException. Speed, course, precision and accuracy stay null when their keys are
     * absent.
     */
    public LocationInfo(JsonObject data) {
        this.location = GeoPoint.fromPacked(((Long) data.entries.get("location")).longValue());
        this.speed = (Float) data.entries.get("speed");
        this.course = (Float) data.entries.get("course");
        this.precision = (Float) data.entries.get("precision");
        // The one local is reused for all three time keys. Its 0 fallback never becomes a Date,
        // since each field is set to null whenever its key is absent.
        long timestamp;
        if (data.entries.containsKey("timestamp")) {
            timestamp = ((Long) data.entries.get("timestamp")).longValue();
        } else {
            timestamp = 0L;
        }

        this.timestamp = data.entries.containsKey("timestamp") ? new Date(timestamp) : null;
        this.accuracy = (Float) data.entries.get("accuracy");
        if (data.entries.containsKey("real.time")) {
            timestamp = ((Long) data.entries.get("real.time")).longValue();
        } else {
            timestamp = 0L;
        }

        this.realTime = data.entries.containsKey("real.time") ? new Date(timestamp) : null;
        if (data.entries.containsKey("gps.time")) {
            timestamp = ((Long) data.entries.get("gps.time")).longValue();
        } else {
            timestamp = 0L;
        }

        this.gpsTime = data.entries.containsKey("gps.time") ? new Date(timestamp) : null;
        // A stored name that matches no constant becomes UNKNOWN through fromName rather than
        // failing the parse.
        this.provider = data.entries.containsKey("provider")
                ? LocationProvider.fromName((String) data.entries.get("provider"))
                : null;
    }

    public static LocationInfo fromPayload(JsonNode payload) {
        return payload != null ? new LocationInfo(payload.asObject()) : null;
    }

    @Deprecated
    public Float getEffectiveAccuracy() {
        // With accuracy set, the result depends on the provider. For instance, accuracy 12.5 from
        // NETWORK, FUSED or UNKNOWN returns 12.5, while GPS, GPS_MOCK, GPS_UNKNOWN or
        // ENFORCED_FUSED return null. Without accuracy, precision is returned as is, whatever the
        // provider.
        Float eff = null;
        if (this.accuracy != null) {
            eff = this.accuracy;
            // A missing provider is treated as UNKNOWN, because switching on a null enum throws
            // NullPointerException.
            switch (provider != null ? provider : LocationProvider.UNKNOWN) {
                case GPS:
                case GPS_MOCK:
                case GPS_UNKNOWN:
                case ENFORCED_FUSED:
                    eff = null;
                    break;
                case NETWORK:
                case FUSED:
                case UNKNOWN:
                    break;
                default:
                    eff = Float.POSITIVE_INFINITY;
                    break;
            }
        } else {
            eff = this.precision;
        }

        return eff;
    }

    public Float getSpeedKmh() {
        // Multiplies by 3.6, the metres-per-second to kilometres-per-hour factor, so a speed of 10
        // gives 36. A missing speed stays null.
        return this.speed != null ? Float.valueOf(this.speed * 3.6F) : null;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else if (!(other instanceof LocationInfo)) {
            return false;
        } else {
            // All nine fields must match through GeoMath.equalsNullable, and the first mismatch
            // returns false.
            LocationInfo location = (LocationInfo) other;
            if (!GeoMath.equalsNullable(this.location, location.location)) {
                return false;
            } else if (!GeoMath.equalsNullable(this.speed, location.speed)) {
                return false;
            } else if (!GeoMath.equalsNullable(this.course, location.course)) {
                return false;
            } else if (!GeoMath.equalsNullable(this.precision, location.precision)) {
                return false;
            } else if (!GeoMath.equalsNullable(this.timestamp, location.timestamp)) {
                return false;
            } else if (!GeoMath.equalsNullable(this.realTime, location.realTime)) {
                return false;
            } else if (!GeoMath.equalsNullable(this.gpsTime, location.gpsTime)) {
                return false;
            } else if (!GeoMath.equalsNullable(this.provider, location.provider)) {
                return false;
            } else if (!GeoMath.equalsNullable(this.accuracy, location.accuracy)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Hashes only the three dates and the provider, a subset of what equals compares. Equal
        // objects therefore share a hash, while fixes that differ only in position or speed
        // collide.
        return Objects.hash(this.timestamp, this.realTime, this.gpsTime, this.provider);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("LocationInfo [l=").append(this.location);
        builder.append(";s=").append(this.speed);
        builder.append(";c=").append(this.course);
        builder.append(";p=").append(this.precision);
        builder.append(";t=").append(this.timestamp);
        builder.append(";a=").append(this.accuracy);
        builder.append(";rt=").append(this.realTime);
        builder.append(";gt=").append(this.gpsTime);
        builder.append(";pr=").append(this.provider);
        builder.append("]");
        return builder.toString();
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject data = new JsonObject();
        // location is dereferenced without a check, so serialising needs a non-null point, just as
        // the JSON constructor needs the location key.
        long packed = this.location.toPacked();
        data.entries.put("location", packed);

        if (this.speed != null) {
            float speed = this.speed;
            data.entries.put("speed", speed);
        }

        if (this.course != null) {
            float course = this.course;
            data.entries.put("course", course);
        }

        if (this.precision != null) {
            float precision = this.precision;
            data.entries.put("precision", precision);
        }

        if (this.timestamp != null) {
            // packed is reused to hold the timestamp in epoch milliseconds once the location has
            // been stored.
            packed = this.timestamp.getTime();
            data.entries.put("timestamp", packed);
        }

        Float fl = this.accuracy;
        if (this.accuracy != null) {
            data.put2("accuracy", fl);
        }

        long date;
        if (this.realTime != null) {
            date = this.realTime.getTime();
            data.entries.put("real.time", date);
        }

        if (this.gpsTime != null) {
            date = this.gpsTime.getTime();
            data.entries.put("gps.time", date);
        }

        if (this.provider != null) {
            // The enum name is stored so that fromName can restore the same constant.
            data.put2("provider", this.provider.name());
        }

        return data;
    }

    public final GeoPoint location;
    public final Float speed;
    public final Float course;
    @Deprecated
    public final Date timestamp;
    /**
     * Deprecated fallback that getEffectiveAccuracy returns when accuracy is null.
     */
    @Deprecated
    public final Float precision;
    public final Float accuracy;
    public final Date realTime;
    public final Date gpsTime;
    public final LocationProvider provider;

    public static enum LocationProvider {
        GPS,
        GPS_MOCK,
        GPS_UNKNOWN,
        NETWORK,
        FUSED,
        ENFORCED_FUSED,
        UNKNOWN;

        private LocationProvider() {
        }

        /**
         * Maps any name that valueOf rejects to UNKNOWN instead of throwing
         * IllegalArgumentException.
         */
        public static LocationProvider fromName(String name) {
            try {
                return LocationProvider.valueOf(name);
            } catch (IllegalArgumentException e) {
                return UNKNOWN;
            }
        }

        public boolean isPrecise() {
            // Switches on ordinal, so the result depends on declaration order. Ordinals 0, 1, 2
            // and 5 are GPS, GPS_MOCK, GPS_UNKNOWN and ENFORCED_FUSED, and reordering or inserting
            // constants changes which providers count as precise.
            int ordinal = LocationInfo.LocationProvider.this.ordinal();
            boolean val;
            switch (ordinal) {
                case 0:
                    val = true;
                    break;
                case 1:
                    val = true;
                    break;
                case 2:
                    val = true;
                    break;
                case 5:
                    val = true;
                    break;
                default:
                    val = false;
            }

            return val;
        }
    }
}
