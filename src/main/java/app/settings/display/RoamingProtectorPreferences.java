/*
 * Sets up the roaming settings screen entirely in the constructor. The roaming data option shows
 * the current data roaming state and opens RoamingWarningActivity on click. The analytics toggles
 * send their changes through a PersistentSettingsUpdater, where the Google toggle and, when
 * connected, the Facebook toggle also trigger a restart dialog. Relevant preferences are
 * registered with one PreferenceDependencyController, which is refreshed at the end and on each
 * shared preference change. For the ORANGE variant, notification options are added when needed; on
 * API 26+ their clicks open the system channel settings and their checkboxes mirror the channel's
 * state.
 */
package app.settings.display;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.provider.Settings;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.core.CommonPreferenceActivity;
import com.welrira.ui.activity.core.RoamingWarningActivity;

import app.dialogs.RestartRequiredDialog;
import app.injection.FlavorFlags;
import app.injection.ServerVariant;
import app.core.service.RoamingMonitor;
import navi.notify.NotificationChannel2;
import app.preferences.PersistentPreferences;
import app.preferences.AppPreference;
import app.preferences.PrefKey;
import app.ui.dialogs.PreferenceDependencyController;

public class RoamingProtectorPreferences implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener {

    public final PreferenceScreenLoader screen;
    public final CommonPreferenceActivity activity;
    public final Resources resources;
    public final PreferenceDependencyController checkBoxHelper;
    /**
     * Typed as the interface but built as a PersistentSettingsUpdater, which the constructor casts
     * back to in order to register listeners.
     */
    public final SettingsUpdater settingsUpdater;

    public RoamingProtectorPreferences(PreferenceScreenLoader screen, Activity activity) {
        this.screen = screen;
        this.activity = (CommonPreferenceActivity) activity;
        this.resources = activity.getResources();

        PersistentPreferences pp = new PersistentPreferences(activity);
        checkBoxHelper = new PreferenceDependencyController(this.activity);
        // The updater shares this controller, so the toggles it stores refresh the same registered
        // preferences.
        settingsUpdater = new PersistentSettingsUpdater(pp, this.checkBoxHelper, activity);

        final Preference roamingDataWarning = screen.findPreferenceByKey(PrefKey.ROAMING_GPRS_.getResourceName(this.activity));
        final Boolean dataRoaming = RoamingMonitor.getDataRoaming(this.activity);
        // A null result leaves the summary unchanged; true shows the on text and false the off
        // text.
        if (dataRoaming != null) {
            roamingDataWarning.setSummary(dataRoaming ? R.string.property_boolean_on : R.string.property_boolean_off);
        }
        roamingDataWarning.setOnPreferenceClickListener(preference -> {
            RoamingWarningActivity.launchFromSettings(RoamingProtectorPreferences.this.activity);
            // Returning false lets the framework go on with its own click handling after the
            // activity is launched.
            return false;
        });

        // The new value is ignored: any change to a toggle that has this listener shows the
        // restart dialog under a fixed tag.
        SettingsUpdater.SettingsListener settingChangedListener = newValue -> new RestartRequiredDialog().show(this.activity.getFragmentManager(), "dialog.app.restart.necessity");
        ((PersistentSettingsUpdater) settingsUpdater).addListener(AppPreference.GOOGLE_ANALYTICS_ENABLED, settingChangedListener);
        bindChangeListener(AppPreference.GOOGLE_ANALYTICS_ENABLED);
        // The Facebook toggle is bound and registered only when isConnected() is true at
        // construction time.
        if (this.activity.isConnected()) {
            ((PersistentSettingsUpdater) settingsUpdater).addListener(AppPreference.FACEBOOK_ANALYTICS_ENABLED, settingChangedListener);
            bindChangeListener(AppPreference.FACEBOOK_ANALYTICS_ENABLED);
        }
        if (FlavorFlags.storeFlavor) {
            // The AdWords toggle has no SettingsListener, so its changes are stored and refresh
            // the controller without a dialog.
            bindChangeListener(AppPreference.ADWORDS_CONVERSION_REPORTER_ENABLED);
        }
        checkBoxHelper.putPreferenceState(this.screen.findPreferenceByKey(AppPreference.GOOGLE_ANALYTICS_ENABLED.getResourceName(this.activity)), true);
        if (this.activity.isConnected())
            checkBoxHelper.putPreferenceState(this.screen.findPreferenceByKey(AppPreference.FACEBOOK_ANALYTICS_ENABLED.getResourceName(this.activity)), true);
        if (FlavorFlags.storeFlavor) {
            checkBoxHelper.putPreferenceState(this.screen.findPreferenceByKey(AppPreference.ADWORDS_CONVERSION_REPORTER_ENABLED.getResourceName(this.activity)), true);
        }

        checkBoxHelper.putPreferenceState(this.screen.findPreferenceByKey(PrefKey.AUTO_UPDATE.getResourceName(this.activity)), false);
        checkBoxHelper.putPreferenceState(this.screen.findPreferenceByKey(PrefKey.ROAMING_GPRS_.getResourceName(this.activity)), false);
        checkBoxHelper.putPreferenceState(this.screen.findPreferenceByKey(PrefKey.ROUTE_ABROAD_ALWAYS_WARN.getResourceName(this.activity)), false);
        checkBoxHelper.putPreferenceState(this.screen.findPreferenceByKey(PrefKey.MAP_DOWNLOAD_ABROAD_ALWAYS_WARN.getResourceName(this.activity)), false);
        checkBoxHelper.putPreferenceState(this.screen.findPreferenceByKey(PrefKey.WEBTRIP_ALLOWED.getResourceName(this.activity)), false);

        if (ServerVariant.ORANGE.enabled) {
            // The flag starts true when the switch preference is missing. On API 26+ it stays true
            // only if the roaming channel also exists. Example: API 28, no switch on screen and
            // the channel present gives true and loads the XML; with no channel the XML is not
            // added.
            boolean noNotifyChannelPreference = screen.findPreferenceByKey(resources.getString(R.string.notification_switch)) == null;
            if (isChannelSupported()) {
                noNotifyChannelPreference &= findNotificationChannel() != null;
            }
            if (noNotifyChannelPreference) {
                this.screen.addPreferences(R.xml.roaming_protector_settings);
            }
            for (String ref : new String[]{
                    resources.getString(R.string.notification_switch),
                    resources.getString(R.string.notification_sound),
                    resources.getString(R.string.notification_vibration),
            }) {
                Preference notificationPref = this.screen.findPreferenceByKey(ref);
                // Missing notification preferences are skipped, which covers the case where the
                // XML was not added.
                if (notificationPref != null) {
                    // Only channel-capable builds route clicks to the system settings; on older
                    // builds these stay plain checkboxes registered with the controller.
                    if (isChannelSupported()) {
                        notificationPref.setOnPreferenceClickListener(this);
                    }
                    checkBoxHelper.putPreferenceState(notificationPref, false);
                }
            }
            syncChannelPreferences();
        }
        checkBoxHelper.updateAllPreferences(false);
    }

    public final boolean isChannelSupported() {
        // Both the device and the app's target SDK must be at least API 26; a device on 28 with an
        // app targeting 25 returns false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O;
    }

    /**
     * Synchronizuje stan checkboxów na podstawie stanu kanału zdarzeń (tylko API26+)
     */
    public final void syncChannelPreferences() {
        // The three casts assume checkbox preferences. They run only when the channel exists, and
        // in that case the constructor has loaded the XML if the switch was missing.
        if (isChannelSupported()) {
            NotificationChannel channel = findNotificationChannel();
            if (channel == null)
                return;

            CheckBoxPreference notificationSwitch = (CheckBoxPreference) screen.findPreferenceByKey(activity.getString(R.string.notification_switch));
            CheckBoxPreference notificationSound = (CheckBoxPreference) screen.findPreferenceByKey(activity.getString(R.string.notification_sound));
            CheckBoxPreference notificationVibration = (CheckBoxPreference) screen.findPreferenceByKey(activity.getString(R.string.notification_vibration));

            // Importance NONE means the channel is off and a null sound means silent, so each
            // checkbox reflects the system setting rather than a stored value.
            notificationSwitch.setChecked(channel.getImportance() != NotificationManager.IMPORTANCE_NONE);
            notificationSound.setChecked(channel.getSound() != null);
            notificationVibration.setChecked(channel.shouldVibrate());
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (isChannelSupported()) {
            // Opens the system page for the roaming channel of this package.
            Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, NotificationChannel2.ROAMING_PROTECTOR_NOTIFY_CHANNEL.channelId);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            activity.startActivity(intent);
        }

        // Returning true stops further click handling by the framework.
        return true;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        checkBoxHelper.updateAllPreferences(false);
    }

    public final void bindChangeListener(AppPreference key) {
        // SettingsUpdater serves as the Preference change listener; the key's preference must
        // exist on the screen for this lookup.
        screen.findPreferenceByKey(key.getResourceName(activity)).setOnPreferenceChangeListener(settingsUpdater);
    }

    @TargetApi(26)
    @SuppressWarnings("ConstantConditions")
    public final NotificationChannel findNotificationChannel() {
        // Both callers check isChannelSupported first, since this relies on API 26; a missing
        // service and an unknown channel id both give null.
        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        return notificationManager == null ? null : notificationManager.getNotificationChannel(NotificationChannel2.ROAMING_PROTECTOR_NOTIFY_CHANNEL.channelId);
    }

}
