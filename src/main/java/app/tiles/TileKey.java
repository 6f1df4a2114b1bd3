package app.tiles;

/**
 * Key class which contains the tile information that decides which tiles are requested together.
 */
public class TileKey {

    public final int zoom;
    public final boolean enabled;

    /**
     * This constructor always has to be compatible with the hashCode and equals methods.
     * No field which is excluded on constructor should be used in hashCode and equals.
     *
     * @param tile all information needed to decide if two tiles should be requested together
     */
    public TileKey(TileIdentifierAndVariant tile) {
        zoom = tile.tileIdentifier.level;
        enabled = tile.simpleVariant;
    }

    /**
     * Tiles with equal zoom and variant flag end up in the same download batch in TileDownloader.
     */
    @Override public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TileKey)) {
            return false;
        }
        TileKey tileKey = (TileKey) object;
        if (zoom != tileKey.zoom) return false;
        if (enabled != tileKey.enabled) return false;
        return true;
    }

    /**
     * Must use exactly the fields compared in equals. For example, zoom 12 and enabled true give
     * (17*31+12)*31+1 = 16710.
     */
    @Override public int hashCode() {
        int result = 17;
        result = 31 * result + zoom;
        result = 31 * result + (enabled ? 1 : 0);
        return result;
    }
}
