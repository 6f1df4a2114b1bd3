package app.ar.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.welrira.ar.ARPoint;
import com.welrira.ui.activity.core.ServicesRightsActivity;
import com.welrira.ui.utils.PointListItem;

import app.StartApp;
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

    // Once the core service is bound, the AR view first asks for the rights to the service; a
    // refusal closes it, a grant leaves it open.
    @Test
    public void theBoundViewAsksForTheServiceRightsAndARefusalClosesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int answer : new int[] { Activity.RESULT_OK, Activity.RESULT_CANCELED }) {
            StartApp host = new StartApp();
            ArActivity ar = (ArActivity) host.startActivity(new Intent(app, ArActivity.class)
                    .setAction("com.welrira.arShow").putExtra("params", new ArrayList<ARPoint>()));
            host.settle(app);

            Intent rights = shadowOf(ar).getNextStartedActivity();
            assertEquals(ServicesRightsActivity.class.getName(), rights.getComponent().getClassName());
            shadowOf(ar).receiveResult(rights, answer, null);
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(answer == Activity.RESULT_CANCELED, ar.isFinishing());
        }
    }
}
