/*
 * Splits an int array into TileRequest chunks. A chunk holds up to 64 entries on Wi-Fi and
 * otherwise up to 16, and offset and remaining mark the unread window.
 */
package app.map.tiles.request;

import app.core.service.RoamingMonitor;
import app.server.request.TileRequest;

public class TileChunkReader {

    public final int[] data;
    public final Boolean overflowFlag;
    public final RoamingMonitor source;
    public final byte format;
    public int offset;
    public int remaining;
    public TileRequest cachedChunk;

    public TileChunkReader(RoamingMonitor source, boolean flag, byte format, int[] data, int remaining) {
        // A false flag is stored as null, not as Boolean.FALSE.
        this.overflowFlag = flag ? Boolean.TRUE : null;
        this.format = format;
        this.data = data;
        this.remaining = remaining;
        this.source = source;
    }

    public TileRequest readChunk() {
        // While a chunk is cached, it is returned again and no more data is read.
        if (cachedChunk != null) {
            return cachedChunk;
        }

        if (remaining == 0) {
            return null;
        }

        // With remaining 40, Wi-Fi gives one chunk of 40 entries; without Wi-Fi the chunk has 16
        // entries and 24 remain.
        int chunkSize = Math.min(remaining, this.source.isWifiConnected() ? 64 : 16);
        int[] temp = new int[chunkSize];
        System.arraycopy(data, offset, temp, 0, chunkSize);
        offset += chunkSize;
        remaining -= chunkSize;

        return cachedChunk = new TileRequest(temp, format, overflowFlag);
    }
}
