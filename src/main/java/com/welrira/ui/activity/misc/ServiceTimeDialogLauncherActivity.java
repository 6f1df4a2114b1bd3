/*
 * Shows one of three service-time picker dialogs for a calling activity and hands the picked value
 * back as an activity result. launch puts the dialog type in the intent action and the starting
 * value in extras, then starts this activity with request code 1. onCreate reads the action back,
 * copies the value into the arguments of the matching dialog fragment and shows it. The dialog
 * reports through the ServiceTimeCallback method, which returns the value under the same extra key
 * with the type name again as the action, then finishes. The minutes type carries an Integer, and
 * the other three types carry a Long.
 */
package com.welrira.ui.activity.misc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.ar.ui.ServiceTimeCallback;
import app.listing.BaseActivity;
import ui.servicetime.ServiceMinutesDialog;
import ui.servicetime.ServiceStartDateDialog;
import ui.servicetime.ServiceTimeDialog;

public class ServiceTimeDialogLauncherActivity extends BaseActivity implements ServiceTimeCallback {

    /**
     * Extra key shared by the request intent, the dialog arguments and the result intent, so a
     * value keeps one key through its whole round trip.
     */
    private static final String KEY_EXTRA_DATA = "key.extra_data";
    /**
     * Carries the type name to ServiceTimeDialog, which serves both start and stop, so it can tell
     * the two apart.
     */
    private static final String KEY_HELPER_DATA = "key.helper_data";

    public enum ServiceTimeDialogType {

        DIALOG_SERVICE_TIME_MINUTES,
        DIALOG_SERVICE_TIME_DATE,
        DIALOG_SERVICE_TIME_START,
        DIALOG_SERVICE_TIME_STOP;


        /**
         * Maps an intent action back to its constant by exact, case-sensitive match on the
         * constant name; any other string, null included, yields null.
         */
        public static ServiceTimeDialogType fromName(String name) {
            if (DIALOG_SERVICE_TIME_MINUTES.name().equals(name)) {
                return DIALOG_SERVICE_TIME_MINUTES;
            } else if (DIALOG_SERVICE_TIME_DATE.name().equals(name)) {
                return DIALOG_SERVICE_TIME_DATE;
            } else if (DIALOG_SERVICE_TIME_START.name().equals(name)) {
                return DIALOG_SERVICE_TIME_START;
            } else if (DIALOG_SERVICE_TIME_STOP.name().equals(name)) {
                return DIALOG_SERVICE_TIME_STOP;
            }

            return null;
        }
    }


    @Override
    public void onServiceTimeResult(ServiceTimeDialogType type, Object data) {

        Intent returnIntent = new Intent();
        returnIntent.setAction(type.name());
        setResult(Activity.RESULT_OK, returnIntent);

        switch (type) {
            case DIALOG_SERVICE_TIME_MINUTES:
                // data must be an Integer here and a Long below; any other type throws
                // ClassCastException at the cast.
                returnIntent.putExtra(KEY_EXTRA_DATA, (Integer) data);
                break;
            case DIALOG_SERVICE_TIME_DATE:
            case DIALOG_SERVICE_TIME_START:
            case DIALOG_SERVICE_TIME_STOP:
                returnIntent.putExtra(KEY_EXTRA_DATA, (Long) data);
                break;
        }

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String action = getIntent().getAction();
        switch (ServiceTimeDialogType.fromName(action)) {
            case DIALOG_SERVICE_TIME_MINUTES:
                // getExtras is read without a check, so the starting intent must carry extras;
                // each case of launch adds one.
                int minutes = getIntent().getExtras().getInt(KEY_EXTRA_DATA);
                ServiceMinutesDialog dialog = new ServiceMinutesDialog();
                Bundle b = new Bundle();
                b.putInt(KEY_EXTRA_DATA, minutes);
                dialog.setArguments(b);
                dialog.show(getSupportFragmentManager(), "dialog");
                break;
            case DIALOG_SERVICE_TIME_DATE:
                long date = getIntent().getExtras().getLong(KEY_EXTRA_DATA);
                ServiceStartDateDialog start = new ServiceStartDateDialog();
                Bundle b2 = new Bundle();
                b2.putLong(KEY_EXTRA_DATA, date);
                start.setArguments(b2);
                start.show(getSupportFragmentManager(), "dialog");
                break;
            case DIALOG_SERVICE_TIME_START:
            case DIALOG_SERVICE_TIME_STOP:
                // For START and STOP, launch sets the helper string to the type name, e.g.
                // "DIALOG_SERVICE_TIME_STOP", and the dialog receives it beside the time value.
                String helperData = getIntent().getExtras().getString(KEY_HELPER_DATA);
                long timeValue = getIntent().getExtras().getLong(KEY_EXTRA_DATA);
                ServiceTimeDialog startStopDates = new ServiceTimeDialog();
                Bundle b3 = new Bundle();
                b3.putString(KEY_HELPER_DATA, helperData);
                b3.putLong(KEY_EXTRA_DATA, timeValue);
                startStopDates.setArguments(b3);
                startStopDates.show(getSupportFragmentManager(), "dialog");
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * With the fixed request code 1, the caller's onActivityResult matches on 1 and then on the
     * result action to tell the four types apart.
     */
    public static void launch(Activity activity, ServiceTimeDialogType type, Object data) {
        Intent intent = new Intent(activity, ServiceTimeDialogLauncherActivity.class);
        intent.setAction(type.name());

        switch (type) {
            case DIALOG_SERVICE_TIME_MINUTES:
                intent.putExtra(KEY_EXTRA_DATA, (Integer) data);
                break;
            case DIALOG_SERVICE_TIME_DATE:
                intent.putExtra(KEY_EXTRA_DATA, (Long) data);
                break;
            case DIALOG_SERVICE_TIME_START:
                intent.putExtra(KEY_HELPER_DATA, ServiceTimeDialogType.DIALOG_SERVICE_TIME_START.name());
                intent.putExtra(KEY_EXTRA_DATA, (Long) data);
                break;
            case DIALOG_SERVICE_TIME_STOP:
                intent.putExtra(KEY_HELPER_DATA, ServiceTimeDialogType.DIALOG_SERVICE_TIME_STOP.name());
                intent.putExtra(KEY_EXTRA_DATA, (Long) data);
                break;
        }

        activity.startActivityForResult(intent, 1);
    }
}
