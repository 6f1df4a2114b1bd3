/*
 * Decodes the network counter file: incoming and outgoing totals plus a session count become a
 * SessionStatistics.
 */
package app.persistence;

import app.io.StreamUtils;
import app.model2.SessionStatistics;

import java.io.DataInputStream;
import java.io.IOException;


public class NetManagerCodec implements Codec<SessionStatistics> {
    /**
     * Fields are read in stream order. The int after each long is read only to move past it, and
     * leaving one out would shift every later field.
     */
    @Override
    public SessionStatistics read(DataInputStream dataInputStream) throws IOException {
        long networkUsageIn = StreamUtils.readLong(dataInputStream);
        StreamUtils.readInt(dataInputStream);
        long networkUsageOut = StreamUtils.readLong(dataInputStream);
        StreamUtils.readInt(dataInputStream);
        int sessionCount = StreamUtils.readInt(dataInputStream);
        return new SessionStatistics(sessionCount, networkUsageIn, networkUsageOut);
    }

    @Override
    public String fileName() {
        return "nx.net.mgr";
    }

    @Override
    public int version() {
        return 0;
    }
}
