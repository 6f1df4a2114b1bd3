package com.welrira.ui.activity.menus.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewGroup;

import com.welrira.WelriRa.R;

import app.core.service.ServiceAction;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = app.StartApp.HostApplication.class)
public class SettingsCleanUpActivityTest {

    private final List<Integer> sent = new ArrayList<>();

    @org.junit.Before
    public void freshBroadcasts() throws Exception {
        AccountJobsTest.freshBroadcasts();
    }

    private void listen(Context context) {
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                sent.add(intent.getIntExtra("extra.reset_flags", 0));
            }
        }, ServiceAction.CLEANUP_SETTINGS.createFilter());
    }

    private static AlertDialog shown(FragmentActivity activity, String tag) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    private static void yes(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    // Settings > Reset > clean up: ticking "my points" (1) and "settings" (64) and confirming twice
    // asks the service to clear exactly those (65), and the screen closes.
    @Test
    public void checkedScopesAreSentToTheServiceAfterConfirming() {
        SettingsCleanUpActivity activity = Robolectric.buildActivity(SettingsCleanUpActivity.class).create().start().get();
        listen(activity);
        AlertDialog choose = shown(activity, "dialog");
        ViewGroup rows = choose.findViewById(R.id.container);
        assertEquals(7, rows.getChildCount());
        rows.getChildAt(0).findViewById(R.id.clicker).performClick();
        rows.getChildAt(2).findViewById(R.id.clicker).performClick();

        yes(choose);
        yes(shown(activity, "cleanup_dialog"));

        assertEquals(1, sent.size());
        assertEquals(65, (int) sent.get(0));
        assertTrue(activity.isFinishing());
    }

    // Settings > Reset > default settings: "yes" clears every scope (all flag bits).
    @Test
    public void restoreDefaultsClearsEveryScope() {
        SettingsRestoreDefaultActivity activity = Robolectric.buildActivity(SettingsRestoreDefaultActivity.class).create().start().get();
        listen(activity);

        yes(shown(activity, "dialog"));

        assertEquals(-1, (int) sent.get(0));
        assertTrue(activity.isFinishing());
    }
}
