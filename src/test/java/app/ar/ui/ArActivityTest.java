package app.ar.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.app.AlertDialog;

import com.welrira.ar.ARPoint;
import com.welrira.ui.activity.core.ServicesRightsActivity;
import com.welrira.ui.utils.PointListItem;

import app.StartApp;
import app.core.service.RegistrationManager;
import app.json.JsonObject;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import navi.ui.route.dialog.MessageDialog;
import server.Accounts;
import server.NavigationServer;
import app.ar.ArPointEntry;
import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.model2.FavoriteLocation;
import app.model2.LocationInfo;
import app.model2.Waypoint;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.HostApplication.class)
public class ArActivityTest {

    // The AR button of a result list opens the launcher, which hands the points on to the AR
    // view; the first fix places each point by bearing and distance around the user.
    @Test
    public void resultListPointsReachTheArViewAndArePlacedAroundTheFirstFix() {
        Activity list = Robolectric.buildActivity(Activity.class).create().get();
        FavoriteLocation station = new FavoriteLocation("Station",
                new Waypoint(new LocationPoint(new GeoPoint(52.01, 21.0), 0), null));
        PointListItem withPoint = new PointListItem("Station", "Main street 1", station, null, null, null, 0,
                false, true, null, null, null, null, null);
        PointListItem withoutPoint = new PointListItem("Nowhere", "", null, null, null, null, 1,
                false, true, null, null, null, null, null);

        ArLauncherActivity.launch(list, Arrays.asList(withPoint, withoutPoint));
        Intent toLauncher = shadowOf(list).getNextStartedActivity();
        ArLauncherActivity launcher = Robolectric.buildActivity(ArLauncherActivity.class, toLauncher).create().get();
        launcher.launchArActivity();
        Intent toAr = shadowOf(launcher).getNextStartedActivity();
        ArActivity ar = Robolectric.buildActivity(ArActivity.class, toAr).create().get();

        assertEquals(1, ar.arView.getPoints().size());
        ARPoint point = ar.arView.getPoints().get(0);
        assertEquals("Station", point.name);
        assertEquals("Main street 1", point.address);

        ar.positionListener.positionUpdated(true, new LocationInfo(new GeoPoint(52.0, 21.0), null, null, null,
                null, null, null, null, null), 0.0f, false);

        ArPointEntry[] placed = ar.arView.model.getResults();
        assertEquals(1, placed.length);
        assertEquals(0.0, placed[0].bearing, 1.0);
        assertEquals(1.11, placed[0].distance, 0.01);
    }

    // Once the core service is bound, the AR view first asks the stand-in for the rights to the
    // service: a user who holds no package that opens it is offered the one on sale, and declining
    // closes the view; a user who holds it keeps the view open.
    @Test
    public void theBoundViewAsksForTheServiceRightsAndARefusalOffersThePackage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (NavigationServer server = new NavigationServer(0).start()) {
            new DefaultPreferences(app).putString(PrefKey.SERVERS_LIST_KEY, server.getUrl());
            Accounts.Account account = server.accounts.create("anna@example.com");
            new RegistrationManager(app).register(account.cert, account.id, true);
            for (boolean holder : new boolean[] { false, true }) {
                if (holder) {
                    // This server sells nothing: the test grants the package.
                    JsonObject planner = new JsonObject();
                    planner.putString("identifier", "pl.planner.month");
                    account.granted.put("TEST", new JsonObject[] { new JsonObject(), planner });
                }
                StartApp host = new StartApp();
                ArActivity ar = (ArActivity) host.startActivity(new Intent(app, ArActivity.class)
                        .setAction("com.welrira.arShow").putExtra("params", new ArrayList<ARPoint>()));
                host.settle(app);
                Intent rights = shadowOf(ar).getNextStartedActivity();
                assertEquals(ServicesRightsActivity.class.getName(), rights.getComponent().getClassName());
                ServicesRightsActivity check = (ServicesRightsActivity) host.startActivity(rights);
                MessageDialog offer = null;
                for (int i = 0; i < 50 && !check.isFinishing() && offer == null; i++) {
                    Thread.sleep(100);
                    host.settle(app);
                    offer = (MessageDialog) check.getSupportFragmentManager().findFragmentByTag("service_error_dialog");
                }
                if (!holder) {
                    assertTrue(StartApp.texts(offer.getDialog().getWindow().getDecorView()).toString(),
                            StartApp.texts(offer.getDialog().getWindow().getDecorView()).contains(
                                    "This service needs one of these packages: Planner and AR 30 days (4.99 PLN)"));
                    ((AlertDialog) offer.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
                    host.settle(app);
                }
                host.returnFromFinished();
                host.settle(app);

                assertEquals(!holder, ar.isFinishing());
            }
        }
    }
}
