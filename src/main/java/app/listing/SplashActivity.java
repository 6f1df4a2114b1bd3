/*
 * Startup screen that fills in settings defaults, works out whether the app was updated, counts
 * runs, logs how the app was started and then hands off to the main menu. onCreate fills missing
 * preferences, shows the version label, adds the update listener and publishes a fresh version
 * status to every listener. proceedToMain later removes that listener, builds the next intent from
 * the subclass and opens the main menu. The version label is rebuilt on each configuration change,
 * because building it resets the content view.
 */
package app.listing;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.scribe.model.LogCategory;
import com.welrira.scribe.model.events.LegacyLogEvent;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.menus.MainMenuActivity;
import com.welrira.ui.activity.menus.PostEmailStoredData;

import app.analytics.firebase.FirebaseEvent;
import app.domain.DomainStateManager;
import app.domain.Screen;
import app.preferences.AppPreference;
import app.preferences.BasePreferences;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.logs.wrapper.LogEventSender;
import app.ui.ScreenMarker;
import app.util.AppUpdateNotifier;
import app.util.AppUpdateSource;
import app.util.AppVersionStatus;
import app.util.FormatUtils;
import app.util.ViewUtils;

import java.util.Iterator;

public abstract class SplashActivity
extends StartupActivity
implements ScreenMarker {
    /**
     * Cast to AppUpdateNotifier wherever it is used, so it must be that class; updateListener is
     * added in onCreate and removed in proceedToMain.
     */
    public AppUpdateSource updateManager;
    public AppUpdateSource.ChangeListener updateListener;

    @Override
    public void onCreate(Bundle bundle) {
        // Every throwable, checked ones included, is rethrown unchanged through sneakyThrow.
        try {
            ViewUtils.setUp(this);
            super.onCreate(bundle);
            // A launcher MAIN intent arriving when this is not the task's root means a task
            // already runs underneath, so this copy finishes and that task is left as it is.
            if (!this.isTaskRoot()) {
                Intent intent = this.getIntent();
                String action = this.getIntent().getAction();
                if (intent.hasCategory("android.intent.category.LAUNCHER") && action != null && action.equals("android.intent.action.MAIN")) {
                    this.finish();
                    return;
                }
            }
            // Defaults are written only when the stored string is empty or absent, so values
            // already chosen are kept.
            if (FormatUtils.isEmpty(this.getPreferences().getStringOrNull(PrefKey.WARNING_FREQ_DISABLED))) {
                this.getPreferences().putIntArray(PrefKey.WARNING_FREQ_DISABLED, this.getResources().getIntArray(R.array.warning_freq_disabled_medium));
            }
            if (FormatUtils.isEmpty(this.getPreferences().getStringOrNull(PrefKey.WARNING_FREQ_DISABLED_CUSTOM))) {
                this.getPreferences().putIntArray(PrefKey.WARNING_FREQ_DISABLED_CUSTOM, this.getResources().getIntArray(R.array.warning_freq_order));
            }
            // With no level stored, the last value in the speed limit list is chosen and
            // slow-down warnings are turned off.
            if (!this.getPreferences().contains(PrefKey.SPEED_LIMIT_WARNING_LEVEL)) {
                String[] stringArray = this.getResources().getStringArray(R.array.settings_sound_speed_limit_values);
                this.getPreferences().putString(PrefKey.SPEED_LIMIT_WARNING_LEVEL, stringArray[stringArray.length - 1]);
                this.getPreferences().putBoolean(PrefKey.SLOW_DOWN_WARNING_ENABLED, false);
            }
            this.applyVersionLabel();
            AppUpdateSource updateSource = this.updateManager;
            AppUpdateSource.ChangeListener listener = this.updateListener;
            // Into the set that this start's status is handed to (addListener would hand it an
            // earlier start's status at once).
            ((AppUpdateNotifier)updateSource).listeners.add(listener);
            AppUpdateNotifier notifier = (AppUpdateNotifier)this.updateManager;
            PackageInfo packageInfo = notifier.context.getPackageManager().getPackageInfo(notifier.context.getPackageName(), 0);
            // updated is true whenever the app has been updated since install. upgraded also needs
            // a stored previous version code above zero and below the current one. For example,
            // stored 40 and current 41 with a later update time give true, while a stored 0 gives
            // false.
            boolean updated = packageInfo.lastUpdateTime > packageInfo.firstInstallTime;
            int lastVersionCode = notifier.preferences.getInt(PrefKey.APP_LAST_VERSION_CODE);
            Integer integer;
            // getLongVersionCode exists from API 28 (P), and its value is cut to int here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                integer = packageInfo.versionCode;
            } else {
                integer = (int)packageInfo.getLongVersionCode();
            }
            int versionCode;
            if (integer != null) {
                versionCode = integer;
            } else {
                versionCode = 0;
            }
            boolean upgraded = lastVersionCode < versionCode && packageInfo.lastUpdateTime > packageInfo.firstInstallTime && lastVersionCode > 0;
            AppVersionStatus status = new AppVersionStatus(updated, upgraded, versionCode);
            // Stored as the latest status before the listeners run, so every listener, including
            // updateListener added above, receives this run's status.
            notifier.latestStatus.set(status);
            Iterator<AppUpdateSource.ChangeListener> iterator = notifier.listeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().onApplicationUpdated(status);
            }
            // The counter is read, raised by one and written back; the event fires only on the run
            // where it reaches 2.
            int runCount = this.getVariantStore().getInt(AppPreference.APP_RUN_COUNTER) + 1;
            if (runCount == 2) {
                this.trackEvent(FirebaseEvent.Companion.secondLaunchEvent());
            }
            this.getVariantStore().putInt(AppPreference.APP_RUN_COUNTER, runCount);
            BasePreferences<PrefKey> preferences = new DefaultPreferences(this);
            LegacyLogEvent event = new LegacyLogEvent("--haze--", LogCategory.LIVE_TRIPS,
                    new StringBuilder("SETTINGS_LIVE_TRIPS_MODE: ").append(preferences.getBoolean(PrefKey.SETTINGS_LIVE_TRIPS_MODE)).toString());
            ((LogEventSender)this.lifecycleLogger).sendEvent(event);
            boolean booleanExtra = this.getIntent()
                    .getBooleanExtra("com.welrira.bluetooth.BluetoothAutostartReceiver.EXTRA_STARTED_BY_BLUETOOTH", false);
            LegacyLogEvent event1 = new LegacyLogEvent(LogTags.STARTUP, LogCategory.SYSTEM,
                    "App started, EXTRA_STARTED_BY_BLUETOOTH set to " + booleanExtra);
            ((LogEventSender)this.lifecycleLogger).sendEvent(event1);
            // When not started by the Bluetooth receiver, the flag is cleared so it does not stay
            // true from an earlier Bluetooth start.
            if (!booleanExtra) {
                preferences.putBoolean(PrefKey.BLUETOOTH_STARTED_APP, false);
            }
            // Runs last, after preferences, the label and the version status are in place.
            this.completeStartup();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The next screen's intent travels as the "extra.action.intent" extra of the main menu intent.
     */
    public Intent buildMainMenuIntent(Intent intent) {
        return MainMenuActivity.Companion.createIntent(this, (PostEmailStoredData) null, null).setAction(MainMenuActivity.Companion.getOpenAction()).putExtra("extra.action.intent", intent);
    }

    public final void openMainMenu(Intent intent) {
        // The start locked the floating icon; from the main menu on it may show again.
        this.unlockFloatingIcon();
        // After the main menu starts for a result, the domain state moves from the current screen
        // to _MAIN.
        this.startActivityForResult(this.buildMainMenuIntent(intent), 3328);
        DomainStateManager domainState = (DomainStateManager)this.modelState;
        Screen screen = domainState.currentDomain.get();
        domainState.changeDomain(screen, Screen._MAIN, false);
    }

    @Override
    public void onServiceBound(boolean bl, ContextService contextService) {
        // INVISIBLE, so the progress area keeps its space while hidden.
        this.findViewById(R.id.progressLayout).setVisibility(View.INVISIBLE);
        super.onServiceBound(bl, contextService);
    }

    @Override
    public void onBackPressed() {
        // finishOnBack runs after the default back handling.
        super.onBackPressed();
        this.finishOnBack();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Configuration configuration2 = configuration;
        super.onConfigurationChanged(configuration2);
        // applyVersionLabel calls setContentView, so the layout is inflated again for the new
        // configuration and the label is refilled.
        this.applyVersionLabel();
    }

    public abstract Intent createNextIntent();

    @Override
    public void proceedToMain() {
        // Undoes the listener added in onCreate before handing off to the main menu.
        AppUpdateSource updateSource = this.updateManager;
        AppUpdateSource.ChangeListener listener = this.updateListener;
        AppUpdateNotifier notifier = (AppUpdateNotifier)updateSource;
        notifier.listeners.remove(listener);
        Intent intent = this.createNextIntent();
        this.openMainMenu(intent);
        // A crash kept from the last run (the system ended it) is offered for sending.
        com.welrira.ui.activity.misc.ReportCrashActivity.startReport(this, this.lifecycleLogger, app.Endpoints.crashUrl, null);
    }

    public final void applyVersionLabel() {
        // Label is the short version name, a space and the package versionName. When the lookup
        // fails or the name is empty, the label ends in the space. setContentView must come before
        // findViewById, since the label view is in the bootstrap layout.
        StringBuilder stringBuilder = new StringBuilder();
        String string2 = this.getString(R.string.version_name_short);
        stringBuilder.append(string2);
        string2 = " ";
        stringBuilder.append(string2);
        this.setContentView(R.layout.bootstrap);
        try {
            PackageManager packageManager = this.getPackageManager();
            String string3 = this.getPackageName();
            PackageInfo packageInfo = packageManager.getPackageInfo(string3, 0);
            String versionName;
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            } else {
                versionName = "";
            }
            if (FormatUtils.isNotEmpty(versionName)) {
                stringBuilder.append(versionName);
            }
        }
        catch (PackageManager.NameNotFoundException | RuntimeException exception) {
            // A failed lookup is only logged, and the label is still set below.
            this.logger.debug("", exception);
        }
        TextView textView = (TextView)this.findViewById(R.id.splashTextView);
        String string5 = stringBuilder.toString();
        textView.setText(string5);
    }

    // Rethrows checked exceptions (e.g. from getPackageInfo) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
