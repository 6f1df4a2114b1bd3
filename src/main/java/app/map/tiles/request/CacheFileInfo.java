/*
 * Decodes a cache file name laid out as valid;hexIndex;validUntil, the form DiskTileCache.tileFile
 * builds; for example "true;1a;500" yields valid true, index 26 and timestamp 500.
 */
package app.map.tiles.request;

import java.io.File;

public class CacheFileInfo {

    public final boolean valid;
    public final int index;
    public final Long timestamp;

    public CacheFileInfo(boolean valid, int index, Long timestamp) {
        this.valid = valid;
        this.index = index;
        this.timestamp = timestamp;
    }

    /**
     * Fewer than three parts or a malformed number throws a runtime exception, which CacheIndex
     * catches so it can skip the file.
     */
    public static CacheFileInfo parse(File file) {
        String[] files = file.getName().split(";");
        return new CacheFileInfo(Boolean.valueOf(files[0]), Integer.parseInt(files[1], 16),
                files[2] == null ? null : Long.valueOf(files[2]));
    }
}
