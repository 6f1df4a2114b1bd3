/*
 * Gates the legacy export on a stored flag and holds the state the export task reads: the context,
 * the preferences wrapper in paths and the service connection. ExportLegacyDataTask runs with this
 * handler as owner, binds through connection once the data is stored, then sets the flag, so later
 * message 0 deliveries start nothing.
 */
package app.archive;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

/**
 * Starts the legacy data export when it receives message 0 and the export has not been done yet.
 */
public class BackupHandler extends Handler {

    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(BackupHandler.class);

    public Messenger messenger;
    /**
     * Bound by ExportLegacyDataTask after it stores the export. On connect the binder is wrapped
     * in messenger and one message with what 1 and both args 0 is sent; a failed send is only
     * logged.
     */
    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            messenger = new Messenger(iBinder);
            final Message message = Message.obtain(null, 1, 0, 0);
            try {
                messenger.send(message);
            } catch (RemoteException e) {
                LOG.error("", e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            connection = null;
        }
    };
    public final Context context;
    public final DefaultPreferences paths;


    public BackupHandler(Context context) {
        this.context = context;
        this.paths = new DefaultPreferences(context);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 0) {
            if (!paths.getBoolean(PrefKey.PREF_LEGACY_DATA_EXPORTED)) {
                new ExportLegacyDataTask(this).execute();
            }
        }
    }
}
