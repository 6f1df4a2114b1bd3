/*
 * Background task that saves LocationInfo records into the given store, labelling the data
 * "locations"; StoreTask performs the actual save.
 */
package app.gps;

import android.content.Context;

import app.security.crypto.CryptoMarker;
import app.model2.LocationInfo;
import app.backup.Store;
import app.backup.StoreTask;

public class LocationHistoryFlusher extends StoreTask<LocationInfo> {
    public LocationHistoryFlusher(Context context, CryptoMarker crypto, Store source) {
        super(context, crypto, source);
    }

    @Override
    public String getDataName() {
        return "locations";
    }
}
