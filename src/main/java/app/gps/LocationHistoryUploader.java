/*
 * Restores saved location records from the store and hands them to a LocationHistory. RestoreTask
 * reads the "locations" data, and deserialize turns each JSON object into a LocationInfo.
 * onPostExecute then replaces the history's records with the result and turns recording on.
 */
package app.gps;

import android.content.Context;

import app.security.crypto.CryptoMarker;
import app.json.JsonObject;
import app.model2.LocationInfo;
import app.backup.RestoreTask;
import app.backup.Store;

import java.util.List;

public class LocationHistoryUploader extends RestoreTask {
    /**
     * Held as the callback type; onPostExecute casts it to LocationHistory, so any other
     * implementation would fail with a ClassCastException.
     */
    public LocationHistoryUploader.UploadHistory history;

    public LocationHistoryUploader(Context context, CryptoMarker crypto, LocationHistoryUploader.UploadHistory callback, Store source) {
        super(context, crypto, source);
        this.history = callback;
    }

    @Override
    public JsonObject.Convertible deserialize(JsonObject raw) {
        return LocationInfo.fromPayload(raw);
    }

    @Override
    public String getDataName() {
        return "locations";
    }

    @Override
    public void onPostExecute(Object rawValue) {
        List entries = (List)rawValue;
        super.onPostExecute(entries);
        LocationHistory history = (LocationHistory) this.history;
        // restored records are only taken while recording is still off
        if (!history.enabled) {
            // Clearing first makes the restored list replace whatever was kept in memory instead
            // of merging with it.
            history.records.clear();
            history.records.addAll(entries);
            // Recording is enabled only after the restored records are in place.
            history.enabled = true;
        }

    }

    public interface UploadHistory {
    }
}
