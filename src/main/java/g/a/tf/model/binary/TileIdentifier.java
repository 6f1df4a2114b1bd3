/*
 * Identifies a square tile by a 32-bit code and a level from 1 to 16, with the code packed as the
 * class comment describes. Constructors check the level and the code's required zero bits.
 * Factories derive the code for a point, or the list of codes covering a box, and the bounds
 * methods expand the two 16-bit halves back into full 32-bit lat and lon indices.
 */
package g.a.tf.model.binary;

import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import app.json.JsonObject;
import g.a.tf.model.Bounds;

/**
 * The upper 16 bits of the code hold the latitude part and the lower 16 bits the longitude part;
 * bits below the level must be zero.
 */
public class TileIdentifier implements JsonObject.Convertible {
    public final int code;
    public final byte level;

    public static void checkLevel(byte level) {
        if (level < 1 || 16 < level)
            throw new IllegalArgumentException("TileIdentifier level (" + level + ") beyond the range");
    }

    public TileIdentifier(int code, byte level) {
        checkLevel(level);
        // Level 4 gives mask 0x0FFF and bits 0x0FFF0FFF, so the low 12 bits of each half must be
        // clear.
        int mask = (1 << (16 - level)) - 1, bits = (mask << 16) | mask;
        if ((code & bits) != 0)
            throw new IllegalArgumentException("TileIdentifier code (" + code + ")"
                    + "beyond the scope of level(" + level + ")");
        this.code = code;
        this.level = level;
    }

    public GeoPoint getOrigin() {
        // The latitude half stays in the upper bits and the longitude half is shifted up, so both
        // become full-width indices with zero low bits.
        int lat = code & ~0xFFFF, lng = code << 16;
        return new GeoPoint(lat, lng);
    }

    public double getLongitude() {
        return GeoPoint.indexToLongitude(code << 16);
    }

    public double getLatitude() {
        return GeoPoint.indexToLatitude(getBaseCode());
    }

    public Extent getBounds() {
        return computeBounds(false);
    }

    public final int getBaseCode() {
        return code & ~0xFFFF;
    }

    public Extent computeBounds(boolean fix) {
        int lat = getBaseCode(), lng = code << 16;
        // The range is the tile width minus one in index units: level 16 gives 0xFFFF, and level 1
        // gives Integer.MAX_VALUE because 1 << 31 is Integer.MIN_VALUE.
        int range = (1 << (32 - level)) - 1;
        int latLimit = lat + range, lngLimit = lng + range;
        // With fix set, each limit moves one past the tile, except a limit already at
        // Integer.MAX_VALUE, which would overflow.
        if (fix) {
            if (latLimit != Integer.MAX_VALUE) latLimit += 1;
            if (lngLimit != Integer.MAX_VALUE) lngLimit += 1;
        }
        return new Extent(new GeoPoint(lat, lng), new GeoPoint(latLimit, lngLimit));
    }

    /**
     * Codes of the tiles at the given level that cover the bounds (x latitude, y longitude), as
     * TileIdentifier.forCoordinate computes them, from south-west to north-east.
     */
    public static int[] tileCodes(Bounds bounds, byte level) {
        checkLevel(level);
        GeoPoint low = new GeoPoint(bounds.minX(), bounds.minY());
        GeoPoint high = new GeoPoint(bounds.maxX(), bounds.maxY());
        // Level 15 gives step 2, so latitude halves 10 to 14 yield tiles at 10, 12 and 14, three
        // rows.
        int step = 1 << (16 - level);
        int mask = ~(step - 1);
        int latFrom = (low.latIndex >> 16) & mask, latTo = (high.latIndex >> 16) & mask;
        int lonFrom = (low.lonIndex >> 16) & mask, lonTo = (high.lonIndex >> 16) & mask;
        // Swapping lets bounds whose corners come in either order still produce a forward walk.
        if (latFrom > latTo) {
            int swap = latFrom; latFrom = latTo; latTo = swap;
        }
        if (lonFrom > lonTo) {
            int swap = lonFrom; lonFrom = lonTo; lonTo = swap;
        }
        int[] codes = new int[((latTo - latFrom) / step + 1) * ((lonTo - lonFrom) / step + 1)];
        int n = 0;
        for (int lat = latFrom; lat <= latTo; lat += step) {
            for (int lon = lonFrom; lon <= lonTo; lon += step) {
                // Only the low 16 bits of the longitude are kept, and the latitude shift drops any
                // bits above 16.
                codes[n++] = (lat << 16) | (lon & 0xFFFF);
            }
        }
        return codes;
    }

    public static TileIdentifier forPoint(byte level, Coordinate coordinate) {
        return forCoordinate(level, GeoPoint.fromCoordinate(coordinate));
    }

    public static TileIdentifier forCoordinate(byte level, GeoPoint mc) {
        checkLevel(level);
        int mask = ~((1 << (16 - level)) - 1);
        int latCode = ((mc.latIndex >> 16) & mask) << 16;
        int lngCode = ((mc.lonIndex >> 16) & mask) & 0xFFFF;
        return new TileIdentifier(latCode | lngCode, level);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TileIdentifier)) return false;
        TileIdentifier other = (TileIdentifier) obj;
        return code == other.code && level == other.level;
    }

    @Override
    public int hashCode() {
        return ((code + 31) * 31) + level;
    }

    @Override
    public String toString() {
        return "Tile" + getBounds() + '@' + level;
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject obj = new JsonObject();
        obj.values.put("code", this.code);
        obj.values.put("level", this.level);
        return obj;
    }

    public TileIdentifier(JsonObject obj) {
        this((Integer) obj.values.get("code"),
                (Byte) obj.values.get("level"));
    }
}
