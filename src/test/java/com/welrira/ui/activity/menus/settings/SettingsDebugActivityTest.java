package com.welrira.ui.activity.menus.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import app.StartApp;
import app.preferences.PrefKey;

/** The debug menu's "Server address" entry points the app at another navigation server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.HostApplication.class)
public class SettingsDebugActivityTest {

    @Test
    public void serverAddressEntryStoresTheTypedAddressAndDefaultDropsIt() {
        SettingsDebugActivity activity = Robolectric.buildActivity(SettingsDebugActivity.class).create().get();

        activity.onItemClick(null, null, 1, 1);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText address = findEditText((ViewGroup) dialog.getWindow().getDecorView());
        address.setText(" socket://localhost:8191 ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("socket://localhost:8191", activity.settings.getStringOrNull(PrefKey.SERVERS_LIST_KEY));

        activity.onItemClick(null, null, 2, 2);
        assertEquals(null, activity.settings.getStringOrNull(PrefKey.SERVERS_LIST_KEY));
    }

    private static EditText findEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
            if (child instanceof ViewGroup) {
                EditText found = findEditText((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
