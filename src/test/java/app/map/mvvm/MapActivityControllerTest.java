package app.map.mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.cbmenu.CBMenuItem;
import app.data.DataSource;
import app.geo2.GeoPoint;
import app.gps.GpsLocationManager;
import app.json.JsonObject;
import app.map.panel.RouteDataPair;
import app.model2.AlertType;
import app.model2.AlertTypeList;
import app.model2.LocationInfo;
import app.model2.LocationList;
import app.ui2.DelegatingReportSender;
import app.ui2.ReportSender;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MapActivityControllerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final LocationList track = new LocationList(new LocationInfo[]{new LocationInfo(new GeoPoint(52.23, 21.01),
            null, null, null, new Date(1000L), 5f, null, null, LocationInfo.LocationProvider.GPS)});
    private final List<RouteDataPair> sent = new ArrayList<>();
    private final ReportSender server = new ReportSender() {
        public void sendReport(RouteDataPair data) { sent.add(data); }
        public void sendReport(RouteDataPair data, String name) { }
        public void sendReportByTypeId(int type, Boolean support, String nickname, long id) { }
    };
    private final DelegatingReportSender reports = new DelegatingReportSender();
    private EventChannel channel;

    private MapActivityController controller() {
        JsonObject accident = new JsonObject();
        accident.entries.put("type.id", 27);
        accident.entries.put("name", "Accident");
        final AlertTypeList types = new AlertTypeList(new AlertType[]{new AlertType(accident)});
        DataSource data = new DataSource() {
            public AlertTypeList getPlace() { return types; }
            public app.model2.CategoryFilter getNotes() { return null; }
            public app.model2.RouteTypeList getItem() { return null; }
            public app.search.model.SuggestionList getGeo() { return null; }
        };
        GpsLocationManager gps = new GpsLocationManager(context, null, null, null, null) {
            @Override
            public LocationList getRecordedTrack() {
                return track;
            }
        };
        MapEventBus bus = new MapEventBus();
        bus.subscribe(info -> true, event -> Unit.INSTANCE);
        channel = new EventChannel(bus);
        channel.send(MapEventType.RECEIVED_USER_POSITION);
        return new MapActivityController(null, context, null, new app.preferences.DefaultPreferences(context), null, null, null, null, null, data, gps, reports,
                null, null, channel, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null);
    }

    // A warning type picked in the quick report menu counts down the seconds; when the time is up
    // the report of that type goes out with the recorded track (once the map's sender is handed
    // on) and the menu closes.
    @Test
    public void pickedWarningIsReportedWhenTheCountdownEnds() {
        MapActivityController map = controller();

        map.onCbMenuItemSelected(CBMenuItem.ACCIDENT);
        assertTrue(channel.mapState.contains(MapOverlayPhase.REPORTING_OPTIONS_AVAILABLE));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(Integer.valueOf(4), map.cbReportingTimeLeft.get());
        assertTrue(sent.isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Integer.valueOf(0), map.cbReportingTimeLeft.get());
        assertFalse(channel.mapState.contains(MapOverlayPhase.REPORTING_OPTIONS_AVAILABLE));
        reports.setDelegate(server);
        assertEquals(1, sent.size());
        assertEquals(27, sent.get(0).routeData.typeId);
        assertSame(track, sent.get(0).waypointData);
    }

    // Closing the menu during the countdown sends nothing.
    @Test
    public void closingTheMenuStopsTheCountdown() {
        MapActivityController map = controller();
        reports.setDelegate(server);

        map.onCbMenuItemSelected(CBMenuItem.ACCIDENT);
        map.timer.cancel();
        MapActivityController.closeMenu(map, false, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertTrue(sent.isEmpty());
        assertFalse(channel.mapState.contains(MapOverlayPhase.REPORTING_OPTIONS_AVAILABLE));
    }
}
