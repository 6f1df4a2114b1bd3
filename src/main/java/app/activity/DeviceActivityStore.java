/*
 * FileStore that names the file and the directory where cached device activities are kept.
 */
package app.activity;

import android.content.Context;

import app.backup.FileStore;

public class DeviceActivityStore extends FileStore {

    public DeviceActivityStore(Context context) {
        super(context);
    }

    @Override
    public String getFileName() {
        return "device_activities.bin";
    }

    @Override
    public String getDirectoryName() {
        return "device_activities";
    }
}
