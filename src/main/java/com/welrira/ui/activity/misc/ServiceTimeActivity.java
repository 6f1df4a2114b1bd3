/*
 * Edits a service time window, made of minutes plus an optional date with start and stop times,
 * received in the intent and sent back on finish. Each of the four preferences opens a dialog
 * through ServiceTimeDialogLauncherActivity, and onActivityResult writes the picked value into
 * stopInterval and refreshes that preference's summary. finish then clears or normalises the
 * window according to the switch, and returns it with the caller's index when something changed. A
 * shared preference listener, registered in onCreate and removed in onDestroy, keeps the
 * dependency controller in step.
 */
package com.welrira.ui.activity.misc;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.core.CommonPreferenceActivity;

import app.dialogs.ServiceTimeData;
import app.listing.KeyboardHelper;
import app.ui.dialogs.PreferenceDependencyController;
import app.settings.display.RoutePreferenceHost;
import ui.servicetime.ServiceStartDateDialog;
import ui.servicetime.ServiceTimeDialog;

import java.util.Calendar;
import java.util.Date;

public class ServiceTimeActivity extends CommonPreferenceActivity implements Preference.OnPreferenceChangeListener, RoutePreferenceHost, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Day the window is placed on; finish copies its date onto both the start and stop times.
     */
    public Date referenceDate;
    public Preference datePref;

    public Preference startPref;
    
    public Preference stopPref;

    public Preference minutesPref;
    /**
     * Window being edited; its from and to are both null when the window is off.
     */
    public ServiceTimeData stopInterval;
    /**
     * Switch state at start, compared in finish to detect a toggle.
     */
    public boolean windowEnabled;
    public PreferenceDependencyController dependencyManager;
    /**
     * Shown when the minutes dialog opens and hidden when its result arrives.
     */
    public KeyboardHelper progressHelper;

    /**
     * Becomes RESULT_OK on any preference change or switch toggle; it is sent as the result extra,
     * not as the activity result code.
     */
    public int resultCode = RESULT_CANCELED;
    /**
     * Set when any dialog returns an action, so finish returns data even if resultCode stayed
     * cancelled.
     */
    public boolean hasResult = false;
    public int sourceIndex;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressHelper = new KeyboardHelper(this, getWindow().getDecorView().findViewById(android.R.id.content), null);
        addPreferences(R.xml.pref_service_time);
        Intent i = getIntent();
        // The intent must carry extras; the index is echoed back under index_param in finish.
        sourceIndex = i.getExtras().getInt("index_param");

        stopInterval = (ServiceTimeData) i.getExtras().getSerializable("stop_and_interval_param");
        // No interval passed: zero minutes, no times, and today as the reference day.
        if (stopInterval == null) {
            stopInterval = new ServiceTimeData(0, null, null);
            referenceDate = new Date();
        } else {
            referenceDate = stopInterval.from;
        }

        // The switch is on only when both ends of the window are set.
        if (stopInterval.from != null && stopInterval.to != null)
            ((CheckBoxPreference) findPreferenceByKey(getString(R.string.key_time_window_switch))).setChecked(true);
        else
            ((CheckBoxPreference) findPreferenceByKey(getString(R.string.key_time_window_switch))).setChecked(false);

        windowEnabled = ((CheckBoxPreference) findPreferenceByKey(getString(R.string.key_time_window_switch))).isChecked();

        dependencyManager = new PreferenceDependencyController(this);
        // Dependencies are registered for the switch and time keys before the first refresh below.
        dependencyManager.updateDependencyByKey("pref_stop_time");
        dependencyManager.updateDependencyByKey(getResources().getString(R.string.key_time_window_switch));
        dependencyManager.updateDependencyByKey("pref_service_time_start_date");
        dependencyManager.updateDependencyByKey("pref_service_time_window_start");
        dependencyManager.updateDependencyByKey("pref_service_time_window_end");
        dependencyManager.updateAllPreferences(false);

        // Each shared preference change re-runs the dependency refresh; unregistered in onDestroy.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);

        minutesPref = findPreferenceById(R.string.pref_service_time_minutes);
        minutesPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                progressHelper.show();
                ServiceTimeDialogLauncherActivity.launch(ServiceTimeActivity.this, ServiceTimeDialogLauncherActivity.ServiceTimeDialogType.DIALOG_SERVICE_TIME_MINUTES, stopInterval.minutes);
                return true;
            }
        });

        datePref = findPreferenceById(R.string.pref_service_time_date);

        datePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Dialogs get epoch milliseconds, using now when the end is unset.
                ServiceTimeDialogLauncherActivity.launch(ServiceTimeActivity.this, ServiceTimeDialogLauncherActivity.ServiceTimeDialogType.DIALOG_SERVICE_TIME_DATE, (stopInterval.from == null ? new Date() : stopInterval.from).getTime());
                return true;
            }
        });

        startPref = findPreferenceById(R.string.pref_service_time_start);
        startPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                ServiceTimeDialogLauncherActivity.launch(ServiceTimeActivity.this, ServiceTimeDialogLauncherActivity.ServiceTimeDialogType.DIALOG_SERVICE_TIME_START, (stopInterval.from == null ? new Date() : stopInterval.from).getTime());
                return true;
            }
        });

        stopPref = findPreferenceById(R.string.pref_service_time_stop);
        stopPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                ServiceTimeDialogLauncherActivity.launch(ServiceTimeActivity.this, ServiceTimeDialogLauncherActivity.ServiceTimeDialogType.DIALOG_SERVICE_TIME_STOP, (stopInterval.to == null ? new Date() : stopInterval.to).getTime());
                return true;
            }
        });

        updateMinutesSummary();
        updateDateSummary();
        updateStartSummary();
        updateStopSummary();
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Accepts every change and marks the result as changed.
        resultCode = RESULT_OK;
        return true;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        dependencyManager.updateAllPreferences(false);
    }

    @Override
    public void onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    public final void updateMinutesSummary() {
        // Minutes followed by the short unit string, e.g. 15 plus that unit.
        minutesPref.setSummary(stopInterval.minutes + this.getResources().getString(R.string.minutes_short));
    }

    public final void updateDateSummary() {
        // Unset ends show the current date or time, matching what the dialogs open with.
        if (stopInterval.from == null)
            datePref.setSummary(ServiceStartDateDialog.formatDate(new Date()));
        else
            datePref.setSummary(ServiceStartDateDialog.formatDate(stopInterval.from));
    }

    public final void updateStartSummary() {
        if (stopInterval.from == null)
            startPref.setSummary(ServiceTimeDialog.formatTime(new Date()));
        else
            startPref.setSummary(ServiceTimeDialog.formatTime(stopInterval.from));
    }

    public final void updateStopSummary() {
        if (stopInterval.to == null)
            stopPref.setSummary(ServiceTimeDialog.formatTime(new Date()));
        else
            stopPref.setSummary(ServiceTimeDialog.formatTime(stopInterval.to));
    }

    public final Preference findPreferenceById(int stringId) {
        return findPreference(getString(stringId));
    }

    @Override
    public void reloadPreferences() {
        // Empties the screen when one exists; nothing is added back here.
        PreferenceScreen prefScreen = getPreferenceScreen();
        if (prefScreen != null) {
            prefScreen.removeAll();
        }
    }

    @Override
    public Preference findPreferenceByKey(String key) {
        return findPreference(key);
    }

    @Override
    public void addPreferences(int resId) {
        addPreferencesFromResource(resId);
    }

    @Override
    public void finish() {
        // Switch off: both ends are cleared. Switch on: unset ends become now, both are moved onto
        // the reference day, and a stop before the start moves to the next day.
        boolean windowSwitch = ((CheckBoxPreference) findPreference(getString(R.string.key_time_window_switch))).isChecked();

        if (windowEnabled != windowSwitch)
            resultCode = RESULT_OK;

        if (!windowSwitch) {
            stopInterval.from = null;
            stopInterval.to = null;
        } else {
            Date today = new Date();
            stopInterval.from = (stopInterval.from != null ? stopInterval.from : today);
            stopInterval.to = (stopInterval.to != null ? stopInterval.to : today);
            referenceDate = (referenceDate != null ? referenceDate : today);
            Calendar date = Calendar.getInstance();
            date.setTime(referenceDate);
            Calendar startTime = Calendar.getInstance();
            startTime.setTime(stopInterval.from);
            Calendar endTime = Calendar.getInstance();
            endTime.setTime(stopInterval.to);
            copyDate(startTime, date);
            copyDate(endTime, date);
            stopInterval.from = startTime.getTime();
            stopInterval.to = endTime.getTime();

            // a window ending before it starts runs over midnight
            if (startTime.compareTo(endTime) > 0) {
                // E.g. start 22:00 and stop 06:00 on the same day give a stop at 06:00 the next
                // day.
                endTime.add(Calendar.DATE, 1);
                stopInterval.to = endTime.getTime();
            }
        }

        // Data is returned only when something changed or a dialog reported back; the activity
        // result is always RESULT_OK, with the real state in the result extra.
        if (resultCode == RESULT_OK || hasResult) {
            Intent extras = new Intent();
            extras.putExtra("result", resultCode);
            Bundle bundle = new Bundle();
            bundle.putSerializable("stop_and_interval_param", stopInterval);
            bundle.putInt("index_param", sourceIndex);
            extras.putExtras(bundle);
            setResult(RESULT_OK, extras);
        }

        super.finish();
    }

    /**
     * Gives time the day, month and year of date, keeping its hour and minutes.
     */
    public final void copyDate(Calendar time, Calendar date) {
        time.set(Calendar.DATE, date.get(Calendar.DATE));
        time.set(Calendar.MONTH, date.get(Calendar.MONTH));
        time.set(Calendar.YEAR, date.get(Calendar.YEAR));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without an action are ignored; the action names the dialog type.
        if (data != null && data.getAction() != null) {
            hasResult = true;
            
            switch (ServiceTimeDialogLauncherActivity.ServiceTimeDialogType.fromName(data.getAction()).ordinal()) {
                // New minutes value; also hides the helper shown when that dialog opened.
                case 0:
                    progressHelper.hide();
                    stopInterval.minutes = data.getExtras().getInt("key.extra_data");
                    updateMinutesSummary();
                    break;
                case 1:
                    // New day: stored as the reference and applied to the start, keeping the
                    // start's time; the stop is aligned in finish.
                    referenceDate = new Date(data.getExtras().getLong("key.extra_data"));
                    stopInterval.from = (stopInterval.from != null ? stopInterval.from : new Date());
                    Calendar date = Calendar.getInstance();
                    date.setTime(referenceDate);
                    Calendar start = Calendar.getInstance();
                    start.setTime(stopInterval.from);
                    copyDate(start, date);
                    stopInterval.from = start.getTime();
                    updateDateSummary();
                    break;
                case 2:
                    // Only hours and minutes of the picked time are copied, onto the existing
                    // start or onto now.
                    Date time = new Date(data.getExtras().getLong("key.extra_data"));
                    stopInterval.from = (stopInterval.from != null ? stopInterval.from : new Date());
                    stopInterval.from.setHours(time.getHours());
                    stopInterval.from.setMinutes(time.getMinutes());
                    updateStartSummary();
                    break;
                case 3:
                    // Same as the start case, for the stop.
                    time = new Date(data.getExtras().getLong("key.extra_data"));
                    stopInterval.to = (stopInterval.to != null ? stopInterval.to : new Date());
                    stopInterval.to.setHours(time.getHours());
                    stopInterval.to.setMinutes(time.getMinutes());
                    updateStopSummary();
                    break;
                default:
                    break;
            }
        }
    }
}
