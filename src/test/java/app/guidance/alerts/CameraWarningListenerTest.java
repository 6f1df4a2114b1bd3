package app.guidance.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.ViewGroup;

import app.billing.market.ActivityIntentHolder;
import app.core.service.ServiceFacade;
import app.floating.FloatingIconController;
import app.floating.NavigationFloatingIconModel;
import app.floating.OverlayPermissionHelper;
import app.geo2.GeoPoint;
import app.json.JsonObject;
import app.map.panel.DistanceAlertPresenter;
import app.map.panel.RadarConfirmationPresenter;
import app.map.panel.RoutePresenter;
import app.model2.LocationInfo;
import app.model2.SectionControlAttributes;
import app.model2.SpeedLimitInfo;
import app.model2.Warning;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.route.RouteEntry;
import app.route.RouteEntryImpl;
import app.route.snap.SnapResult;
import app.ui2.NavigationAlerts;
import app.util.GeoMath;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CameraWarningListenerTest {

    private static final GeoPoint HERE = new GeoPoint(50.0, 14.0);

    private final Context context = RuntimeEnvironment.getApplication();
    private final DefaultPreferences preferences = new DefaultPreferences(context);
    private final DistanceAlertPresenter bar = new DistanceAlertPresenter();

    private CameraWarningListener listener() {
        preferences.putBoolean(PrefKey.WARNING_SOUNDS_ENABLED, false);
        FloatingIconController icon = new FloatingIconController(context, new ActivityIntentHolder(context), preferences,
                new OverlayPermissionHelper(preferences));
        // The icon's views are left out: redrawing them needs a newer kotlin-stdlib than the build
        // has (reported); the warning reaches the icon model all the same.
        ((ViewGroup) icon.getMainIconView()).removeAllViews();
        NavigationFloatingIconModel floatingIcon = new NavigationFloatingIconModel(icon, null);
        RoutePresenter presenter = new RoutePresenter(bar,
                new RadarConfirmationPresenter(preferences, new NavigationAlerts(context, null)), floatingIcon);
        ServiceFacade serverData = new ServiceFacade((manager, data) -> { }, new JsonObject());
        return new CameraWarningListener(null, context, null, serverData, presenter);
    }

    private static RouteEntry warning(long id, int priority, double metresNorth) {
        SpeedLimitInfo attributes = new SpeedLimitInfo(null, null, priority, 0, null, null, null, null, null, null, null, null);
        GeoPoint at = new GeoPoint(HERE.getLatitude() + metresNorth / 111195.0, HERE.getLongitude());
        return new RouteEntryImpl(new Warning(id, 27, at, null, attributes, 500f, 800f, null,
                SectionControlAttributes.createDefault()));
    }

    private static SnapResult drivingAt(float metresPerSecond) {
        LocationInfo record = new LocationInfo(HERE, metresPerSecond, 0f, 5f, new Date(), 5f, new Date(), new Date(), null);
        SnapResult snap = new SnapResult();
        snap.data = new SnapResult.SnapData(record, HERE, metresPerSecond * 3.6f, 0f);
        return snap;
    }

    // Of the warnings ahead, the bar shows the one of higher priority, with its distance; the
    // nearer one of two equal priorities wins.
    @Test
    public void theBarShowsTheMostImportantWarningAhead() {
        CameraWarningListener warnings = listener();
        RouteEntry near = warning(1L, 1, 300);
        RouteEntry important = warning(2L, 5, 400);
        RouteEntry nearer = warning(3L, 1, 200);

        warnings.onRoutesReady(drivingAt(10f), null, Arrays.asList(near, important));
        assertSame(important.getLink(), bar.getSummary());
        assertEquals(GeoMath.distance(HERE, important.getLink().location), bar.distance, 1e-9);

        CameraWarningListener other = listener();
        List<RouteEntry> equal = Arrays.asList(near, nearer);
        other.onRoutesReady(drivingAt(10f), null, equal);
        assertSame(nearer.getLink(), bar.getSummary());
    }

    // A warning farther than its radius is not shown; no warning ahead leaves the bar empty.
    @Test
    public void warningsOutsideTheirRadiusAreNotShown() {
        CameraWarningListener warnings = listener();
        warnings.onRoutesReady(drivingAt(10f), null, Arrays.asList(warning(1L, 1, 700)));
        assertNull(bar.getSummary());
    }
}
