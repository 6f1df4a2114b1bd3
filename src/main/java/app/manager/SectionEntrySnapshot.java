/*
 * Immutable record of an id, timestamp, passed distance and along flag, with a parser that reads
 * it from a JSON string.
 */
package app.manager;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SectionEntrySnapshot {
    public static final Logger log = LoggerFactory.getLogger(SectionEntrySnapshot.class);

    public final long warningId;
    public final long timestamp;
    public final double dstPassed;
    public final boolean along;

    public SectionEntrySnapshot(long id, long timestamp, double dstPassed, boolean along) {
        this.warningId = id;
        this.timestamp = timestamp;
        this.dstPassed = dstPassed;
        this.along = along;
    }

    /**
     * The keys id, timestamp and dst are required, and along defaults to true;
     * {"id":7,"timestamp":100,"dst":2.5} gives along = true. Malformed text or a missing required
     * key is logged and yields null, so callers must check for it.
     */
    public static SectionEntrySnapshot fromJson(String jsonSnapshot) {
        try {
            JSONObject model = new JSONObject(jsonSnapshot);
            long id = model.getLong("id");
            long timestamp = model.getLong("timestamp");
            double dstPassed = model.getDouble("dst");
            boolean alongRoute = model.optBoolean("along", true);

            return new SectionEntrySnapshot(id, timestamp, dstPassed, alongRoute);
        } 
        catch (JSONException e) {
            log.error("", e);

            return null;
        }
    }

    @Override
    public String toString() {
        // Omits the along flag.
        return new StringBuilder("SectionEntrySnapshot {warningId=").append(this.warningId).append(", timestamp=").append(this.timestamp).append(", dstPassed=").append(this.dstPassed).append('}').toString();
    }
}
