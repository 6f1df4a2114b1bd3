/*
 * Confirm listener for the export dialog that zips the app's data directory onto external storage,
 * using the file name typed into the dialog. The AsyncTask reads the name in onPreExecute on the
 * UI thread and writes the archive in doInBackground. onPostExecute shows a success toast only
 * while the shared ArchiveOptions enabled flag is still set.
 */
package app.settings.menu.debug;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.EditText;

import com.welrira.ui.activity.menus.settings.SettingsDebugActivity;

import app.archive.BackupUtils;
import app.archive.ZipUtils;

import java.io.File;

public class ExportLogsClickListener implements DialogInterface.OnClickListener {

    /**
     * Its enabled flag is shared with the activity and is the only signal passed from the
     * background step to onPostExecute.
     */
    public final SettingsDebugActivity.ArchiveOptions callback;
    public final EditText editText;
    public final SettingsDebugActivity activity;

    public ExportLogsClickListener(SettingsDebugActivity activity, EditText editText, SettingsDebugActivity.ArchiveOptions callback) {
        this.activity = activity;
        this.editText = editText;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        (new AsyncTask<Void, Void, Void>() {
            // Set in onPreExecute and read in doInBackground; AsyncTask runs them in that order.
            public String fileName;

            @Override
            public Void doInBackground(Void... vd) {
                try {
                    // The typed text is appended straight to the storage root path with no
                    // separator. Entering "/logs.zip" gives a file logs.zip in the root, while
                    // "logs.zip" is glued onto the root directory's name.
                    ZipUtils.zip(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + this.fileName), BackupUtils.getDataDir(ExportLogsClickListener.this.activity), new String[]{".zip"});
                } catch (Exception exception) {
                    // Clearing the flag on failure stops the success toast in onPostExecute. The
                    // failure toast goes through SettingsDebugActivity.postToast because this runs
                    // on the worker thread.
                    ExportLogsClickListener.this.callback.enabled = false;
                    SettingsDebugActivity.postToast(ExportLogsClickListener.this.activity, "Wyst\u0105pi\u0142 problem z pakowaniem i zapisem.");
                }
                return null;
            }

            @Override
            public void onPostExecute(Void vd) {
                super.onPostExecute(vd);
                if (ExportLogsClickListener.this.callback.enabled) {
                    SettingsDebugActivity.postToast(ExportLogsClickListener.this.activity, "Pakowanie i zapis zako\u0144czone sukcesem.");
                }
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // The EditText is read here, on the UI thread, because views may only be touched
                // from the main thread.
                fileName = editText.getText().toString();
            }
        }).execute(new Void[0]);
    }
}
