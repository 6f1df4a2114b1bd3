/*
 * Worker thread that fetches the current Firebase instance token, saves it under FIREBASE_TOKEN in
 * the activity's variant store, and registers it through FirebaseTokenRegistrar. Afterwards it
 * posts a "Token: ..." message back to the activity.
 */
package app.settings.menu.debug;

import com.google.firebase.iid.FirebaseInstanceId;
import com.welrira.ui.activity.menus.settings.SettingsDebugActivity;

import app.gcm2.FirebaseTokenRegistrar;
import app.preferences.AppPreference;
import app.util.BundleFactory;

public class FirebaseTokenThread extends Thread {
    public final SettingsDebugActivity activity;


    public FirebaseTokenThread(SettingsDebugActivity settingsDebugActivity) {
        this.activity = settingsDebugActivity;
    }

    @Override
    public void run() {
        String fcmToken = FirebaseInstanceId.getInstance().getToken();
        final String message = BundleFactory.concat("Token: ", fcmToken);
        // The token is stored before registration runs, so the registrar sees the new value in the
        // same store.
        this.activity.getVariantStore().putString(AppPreference.FIREBASE_TOKEN, fcmToken);
        new FirebaseTokenRegistrar().registerToken(this.activity.getVariantStore(), this.activity.getPreferences(), this.activity.getTaskHost());
        // Showing the message is posted to the activity's handler because UI work cannot run on
        // this background thread.
        this.activity.handler.post(() -> SettingsDebugActivity.showMessage(this.activity, message));
    }
}
