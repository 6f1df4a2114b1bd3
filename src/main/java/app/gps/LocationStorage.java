/*
 * File store for location data that names the file "locations.bin" inside a "locations" directory,
 * the placement FileStore is given.
 */
package app.gps;

import android.content.Context;

import app.backup.FileStore;

public class LocationStorage extends FileStore {
    public LocationStorage(Context context) {
        super(context);
    }

    @Override
    public String getFileName() {
        return "locations.bin";
    }

    @Override
    public String getDirectoryName() {
        return "locations";
    }
}
