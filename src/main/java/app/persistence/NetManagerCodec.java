package app.persistence;

import app.model2.SessionStatistics;

import java.io.DataInputStream;
import java.io.IOException;

import lib.io.ActivityResultHelper;

public class NetManagerCodec implements Codec<SessionStatistics> {
    @Override
    public SessionStatistics read(DataInputStream dataInputStream) throws IOException {
        long networkUsageIn = ActivityResultHelper.readLong(dataInputStream);
        // Skipped values are still read to keep the stream position.
        ActivityResultHelper.readInt(dataInputStream);
        long networkUsageOut = ActivityResultHelper.readLong(dataInputStream);
        ActivityResultHelper.readInt(dataInputStream);
        int sessionCount = ActivityResultHelper.readInt(dataInputStream);
        SessionStatistics sessionStatistics = new SessionStatistics(sessionCount, networkUsageIn, networkUsageOut);
        return sessionStatistics;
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
