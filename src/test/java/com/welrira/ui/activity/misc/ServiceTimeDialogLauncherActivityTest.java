package com.welrira.ui.activity.misc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.welrira.ui.activity.misc.ServiceTimeDialogLauncherActivity.ServiceTimeDialogType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ui.servicetime.ServiceMinutesDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = app.StartApp.HostApplication.class)
public class ServiceTimeDialogLauncherActivityTest {

    // The service-time screen asks for the stop's minutes; what the user types is handed back
    // under the minutes action, capped at 480 (8 hours).
    @Test
    public void typedServiceMinutesAreReturnedCappedAtEightHours() {
        Activity caller = Robolectric.buildActivity(Activity.class).create().get();
        ServiceTimeDialogLauncherActivity.launch(caller, ServiceTimeDialogType.DIALOG_SERVICE_TIME_MINUTES, 10);
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;

        ServiceTimeDialogLauncherActivity launcher = Robolectric.buildActivity(ServiceTimeDialogLauncherActivity.class, request).create().start().get();
        shadowOf(Looper.getMainLooper()).idle();
        ServiceMinutesDialog dialog = (ServiceMinutesDialog) launcher.getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals("10", dialog.minutesInput.getText().toString());
        dialog.minutesInput.setText("500");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent result = shadowOf(launcher).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(launcher).getResultCode());
        assertEquals(ServiceTimeDialogType.DIALOG_SERVICE_TIME_MINUTES.name(), result.getAction());
        assertEquals(480, result.getIntExtra("key.extra_data", -1));
    }
}
