package com.welrira.ui.activity.menus.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import app.StartApp;
import app.StartTest;
import app.json.JsonObject;
import app.preferences.PrefKey;
import com.welrira.WelriRa.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import server.DataSet;
import server.NavigationServer;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class MyConsentsActivityTest {

    /**
     * The signed-in user opens the consents (the site's link leads there): the server's consents
     * are listed under the CT agreement, every row in view, the marketing one with the app's own
     * text; the CT agreement's row asks for the agreement, whose Yes reaches the server; the user's
     * change is stored and reaches the server when the screen closes.
     */
    @Test
    public void theUsersChangeReachesTheServerWhenTheScreenCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (NavigationServer server = StartTest.serve(app)) {
            StartApp.insertSim(app, DataSet.get().rows("sso.operator").get(0)[0]);
            StartApp host = new StartApp();
            host.follow(app, host.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
            Activity screen = host.follow(app, host.startActivity(new Intent(app, MyConsentsActivity.class)));

            // The system lays the window out before drawing it.
            View window = screen.getWindow().getDecorView();
            window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            window.layout(0, 0, 480, 800);
            RecyclerView rows = screen.findViewById(R.id.my_consents_recycler_view);
            assertEquals(3, rows.getChildCount());
            CheckBox marketing = rows.getChildAt(1).findViewById(R.id.consent_header);
            assertEquals(app.getString(R.string.marketing_title), marketing.getText().toString());
            assertFalse(marketing.isChecked());
            assertNull(rows.getChildAt(1).findViewById(R.id.my_ct_checkbox));

            // The operator's agreement row asks for the agreement; the user's Yes reaches the server.
            MyCtCheckbox agreement = rows.getChildAt(0).findViewById(R.id.my_ct_checkbox);
            assertNull(rows.getChildAt(0).findViewById(R.id.consent_header));
            agreement.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
            agreement.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
            android.support.v4.app.FragmentActivity regulatory = (android.support.v4.app.FragmentActivity) host.startActivity(shadowOf(app).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment ask = (DialogFragment) regulatory.getSupportFragmentManager().findFragmentByTag("eula.ask");
            ((AlertDialog) ask.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The system hands the answer back; the device's clock runs on while the server
            // answers (the wait dialog stays up from that moment).
            assertTrue(host.returnFromFinished());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int round = 0; round < 50 && !agreement.isChecked(); round++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(agreement.isChecked());
            assertEquals(Boolean.TRUE, server.accounts.all().get(0).operatorAgreement);

            marketing.performClick();
            screen.onBackPressed();
            host.follow(app, screen);

            assertTrue(((MyConsentsActivity) screen).getPreferences().getBoolean(PrefKey.MARKETING_ACK));
            JsonObject given = server.accounts.all().get(0).consents.get("marketing");
            assertEquals(Boolean.TRUE, given.entries.get("value"));
        }
    }
}
