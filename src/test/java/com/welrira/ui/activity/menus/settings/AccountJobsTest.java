package com.welrira.ui.activity.menus.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import app.StartApp;
import app.core.service.RegistrationManager;
import app.core.service.VoiceSampleManager;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import com.welrira.WelriRa.R;
import com.welrira.ui.activity.core.IntentsHandlerActivity;
import com.welrira.ui.activity.menus.stats.PzuStatsActivity;
import com.welrira.ui.activity.menus.stats.UBIStatsActivity;
import g.a.b.t.menu.MenuItem2;
import server.Accounts;
import server.NavigationServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The account jobs as a signed-in user runs them from their entries, against the stand-in server
 * (its data set's phone numbers, service codes, services, voices and partner programmes).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class AccountJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final StartApp host = new StartApp();
    private NavigationServer server;

    /** The stand-in server runs, and the app holds the registration of an account on it. */
    @Before
    public void signIn() throws Exception {
        freshBroadcasts();
        server = new NavigationServer(0).start();
        new DefaultPreferences(app).putString(PrefKey.SERVERS_LIST_KEY, server.getUrl());
        Accounts.Account account = server.accounts.create("anna@example.com");
        new RegistrationManager(app).register(account.cert, account.id, false);
    }

    @After
    public void stop() throws Exception {
        for (org.robolectric.android.controller.ActivityController<? extends Activity> screen : host.activities) {
            screen.pause().stop().destroy();
        }
        for (org.robolectric.android.controller.ServiceController<? extends android.app.Service> service : host.services) {
            service.destroy();
        }
        server.close();
    }

    /**
     * A new device: Robolectric does not reset the support library's LocalBroadcastManager, so the
     * receivers of the screens and services earlier tests left behind are dropped with it.
     */
    static void freshBroadcasts() throws Exception {
        java.lang.reflect.Field instance = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private Activity open(Intent intent) throws Exception {
        Activity screen = host.startActivity(intent);
        host.settle(app);
        return screen;
    }

    // The user enters a service code, then taps the stats notification; gives the screen it asks
    // for.
    private Intent statsScreenAfterCode(String serviceCode) throws Exception {
        Activity code = open(new Intent(app, ServiceCodeActivity.class));
        ((EditText) code.findViewById(R.id.service_code)).setText(serviceCode);
        code.findViewById(R.id.accept_button).performClick();
        host.settle(app);

        shadowOf(app).clearNextStartedActivities();
        open(new Intent(app, IntentsHandlerActivity.class).setAction("action.stats"));
        return shadowOf(app).getNextStartedActivity();
    }

    /** The texts of the dialog in front once the server has answered (the wait dialog is gone). */
    private String shownDialog() throws Exception {
        List<String> texts = new ArrayList<>();
        for (int round = 0; round < 10; round++) {
            texts.clear();
            collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
            if (!texts.contains(app.getString(R.string.please_wait))) {
                break;
            }
            host.settle(app);
        }
        return texts.toString();
    }

    private static void collect(android.view.View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static List<String> rows(ListAdapter list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            rows.add(((MenuItem2) list.getItem(i)).title);
        }
        return rows;
    }

    // Drawer > My account: the phone number is the one the server tells for the account; the
    // e-mail entry gives the account its address; the service code entry takes a code (not before one is typed): a known one (a partner
    // programme's) is granted, an unknown one is refused.
    @Test
    public void myAccountShowsThePhoneNumberAndTakesAServiceCode() throws Exception {
        SettingsAccountActivity account = (SettingsAccountActivity) open(new Intent(app, SettingsAccountActivity.class));
        assertEquals("48601200300", ((MenuItem2) account.getListAdapter().getItem(0)).subtitle);

        // My account > e-mail: the address typed, with the newsletter consent, is the account's.
        int row = 0;
        while (!Integer.valueOf(R.string.email_registration_info).equals(((MenuItem2) account.getListAdapter().getItem(row)).iconRes)) {
            row++;
        }
        ((MenuItem2) account.getListAdapter().getItem(row)).clickListener.onClick(null);
        Activity email = host.startActivity(shadowOf(app).getNextStartedActivity());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) email.findViewById(R.id.emailEditText)).setText("anna.k@example.com");
        email.findViewById(R.id.ack_checkbox).performClick();
        email.findViewById(R.id.next_button).performClick();
        for (int round = 0; round < 50 && !email.isFinishing(); round++) {
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals("anna.k@example.com", server.accounts.all().get(0).email);
        assertEquals(Boolean.TRUE, server.accounts.all().get(0).marketingConsent);
        host.returnFromFinished();

        ((MenuItem2) account.getListAdapter().getItem(2)).clickListener.onClick(null);
        Activity code = open(shadowOf(app).getNextStartedActivity());
        EditText field = code.findViewById(R.id.service_code);
        assertFalse(code.findViewById(R.id.accept_button).isEnabled());
        field.setText(" pzudrive ");
        code.findViewById(R.id.accept_button).performClick();
        host.settle(app);
        assertEquals("[Information, PZU Drive granted for 365 days, OK]", shownDialog());

        field.setText("NOPE");
        code.findViewById(R.id.accept_button).performClick();
        host.settle(app);
        assertEquals("[Information, The service code NOPE is not known, OK]", shownDialog());
    }

    // The user sends a known service code and leaves the app before the server answers; back in
    // the app, the answer is shown.
    @Test
    public void aCodeAnsweredWhileTheUserIsAwayIsShownOnReturn() throws Exception {
        ServiceCodeActivity code = (ServiceCodeActivity) open(new Intent(app, ServiceCodeActivity.class));
        app.job.JobExecutor jobs = code.getTaskHost();
        ((EditText) code.findViewById(R.id.service_code)).setText("pzudrive");
        code.findViewById(R.id.accept_button).performClick();
        org.robolectric.android.controller.ActivityController<? extends Activity> screen = host.activities.get(host.activities.size() - 1);
        screen.pause().stop().saveInstanceState(new android.os.Bundle());
        // The wait dialog of the screen away asks the looper again and again, so it runs task by
        // task until the answer has come.
        for (int round = 0; round < 500 && !jobs.jobQueue.pendingRequests.containsKey(ServiceCodeActivity.class); round++) {
            Thread.sleep(10);
            shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        }

        screen.start().resume();
        host.settle(app);
        assertEquals("[Information, PZU Drive granted for 365 days, OK]", shownDialog());
    }

    // Drawer > Buy services: the server's services are listed by provider; paying for one through
    // the server is refused (nothing is bought) and the user is told so.
    @Test
    public void buyServicesListsTheOfferAndAServerPaymentIsRefused() throws Exception {
        SettingsAccountServicesActivity shop = (SettingsAccountServicesActivity) open(
                SettingsAccountServicesActivity.createIntent(app, 1, false));
        assertEquals("[Operator, Traffic 30 days, Planner and AR 30 days, SMS, Speed cameras 30 days]", rows(shop.adapter).toString());

        ((MenuItem2) shop.adapter.getItem(1)).clickListener.onClick(null);
        host.settle(app);

        assertTrue(shownDialog(), shownDialog().contains("Traffic 30 days (9.99 PLN) can't be paid: this server takes no payment"));
    }

    // Drawer > Voices > voice: the server's voice is listed; choosing it downloads its sounds and
    // selects it.
    @Test
    public void aChosenVoiceIsDownloadedAndSelected() throws Exception {
        SettingsAccountServicesActivity voices = (SettingsAccountServicesActivity) open(
                SettingsAccountServicesActivity.createIntent(app, 2, false));
        List<String> listed = rows(voices.adapter);
        assertTrue(listed.toString(), listed.contains("Ewa"));

        ((MenuItem2) voices.adapter.getItem(listed.indexOf("Ewa"))).clickListener.onClick(null);
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        options.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle(app);

        assertTrue(shownDialog(), shownDialog().contains("Ewa"));
        host.settle(app);
        assertTrue(new File(VoiceSampleManager.getVoiceFile(app, "pl.ewa"), "turn.mp3").length() > 0);
    }

    // The partner's service code sets the partner variant; the stats notification then opens the
    // partner's score screen, whose drive card the server makes for the account.
    @Test
    public void partnerCodeOpensThePartnersDriveCard() throws Exception {
        PzuStatsActivity stats = (PzuStatsActivity) open(statsScreenAfterCode("PZUDRIVE"));
        for (int round = 0; round < 10 && stats.statsData == null; round++) {
            host.settle(app);
        }

        assertTrue(stats.statsData.cardPage.id, stats.statsData.cardPage.id.startsWith("PZU"));
        assertEquals(3, stats.tabViews.size());
    }

    // The cashback code sets the insurance variant: the stats notification opens its score screen,
    // whose trips and current period the server gives (no drives recorded: no trips, score 0).
    @Test
    public void cashbackCodeOpensThePartnerScore() throws Exception {
        UBIStatsActivity stats = (UBIStatsActivity) open(statsScreenAfterCode("CASHBACK"));
        for (int round = 0; round < 10 && stats.statsData == null; round++) {
            host.settle(app);
        }

        assertEquals(0, stats.statsData.recentTrips.trips.length);
        assertEquals(3, stats.statsData.currentPeriod.graphs.getGraphCount());
        assertEquals(2, stats.tabViews.size());
        stats.viewPager.setCurrentItem(1);
        host.settle(app);
        assertEquals(android.view.View.GONE, stats.findViewById(R.id.progress).getVisibility());
        // The period page lists the score and the programme's three charts.
        assertEquals(4, ((android.widget.ListView) stats.findViewById(R.id.details_list)).getAdapter().getCount());
    }

    // Leaving the score screen while its stats load and coming back asks again; both answers
    // arrive, and the tab strip still holds one tab per page.
    @Test
    public void scoreLeftWhileLoadingKeepsOneTabPerPage() throws Exception {
        UBIStatsActivity stats = (UBIStatsActivity) host.startActivity(statsScreenAfterCode("CASHBACK"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(stats.loader != null && stats.statsData == null);
        host.activities.get(host.activities.size() - 1).pause().resume();
        for (int round = 0; round < 10 && stats.statsData == null; round++) {
            host.settle(app);
        }
        // The second answer follows the first.
        host.settle(app);

        assertEquals(2, stats.statsData.pages.size());
        assertEquals(2, ((android.view.ViewGroup) stats.findViewById(R.id.tabs_container)).getChildCount());
    }
}
