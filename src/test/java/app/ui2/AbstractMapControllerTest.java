package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.core.service.NavigationController;
import app.core.service.SyncManager;
import app.di.CompositeRouteSource;
import app.di.ConnectionListener;
import app.geo2.GeoPoint;
import app.gps.GpsLocationManager;
import app.gps.MockLocationDetector;
import app.job.DialogJobRunner;
import app.job.JobListener;
import app.json.JsonObject;
import app.manager.SectionRouteController;
import app.map.panel.RouteDataPair;
import app.map.render.MapPresenter;
import app.map.tiles.request.RouteController;
import app.model2.AlertType;
import app.model2.LocationInfo;
import app.model2.LocationList;
import app.request.CancelableTask;
import app.request.ReportRequest;
import app.route.snap.SnapController;
import com.welrira.view.MapButtonsContainer;
import game.response.messages.ChecksumResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AbstractMapControllerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final LocationList track = new LocationList(new LocationInfo[]{new LocationInfo(new GeoPoint(52.23, 21.01),
            null, null, null, new Date(1000L), 5f, null, null, LocationInfo.LocationProvider.GPS)});

    /** Keeps the submitted jobs instead of sending them to the server. */
    static class Sent extends DialogJobRunner {
        final List<CancelableTask> jobs = new ArrayList<>();

        Sent(Context context) {
            super(context, null, null);
        }

        @Override
        public <V, T extends CancelableTask<V>> boolean executeWithListener(JobListener<V, T> listener, T job,
                ConnectionListener connListener) {
            jobs.add(job);
            return true;
        }
    }

    private final Sent server = new Sent(context);

    private AbstractMapController controller() {
        RouteController routes = new RouteController(context, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null);
        SnapController snap = new SnapController(routes, routes, context, null, null, null, null, null, null, null,
                null, null);
        NavigationController navigation = new NavigationController(context,
                new SyncManager(context, null, null, null, null, null, null, null, null, null), null, null, null,
                new CompositeRouteSource(), null, null, null, null);
        MapPresenter map = new MapPresenter(context, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null) {
            public View createView(Context context, View cover, app.map.render.TwoFloatCallback callback) { return null; }
            public void showRoute(app.route.snap.SnapResult snapResult, boolean persistent) { }
            public void setAnchor(app.map.anchor.AnchorPosition anchorPosition) { }
        };
        GpsLocationManager gps = new GpsLocationManager(context, null, null, null, null) {
            @Override
            public LocationList getRecordedTrack() {
                return track;
            }
        };
        return new AbstractMapController(server, context, null, new SectionRouteController(gps), routes, null, null,
                null, map, null, null, null, null, null, null, null, null, snap, null, null, null, null, null,
                new MockLocationDetector(context), gps, navigation, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null) {
            @Override
            public int getOverlayContainerId() {
                return 0;
            }

            public app.map.render.DataCallback createBinder(View view,
                    com.welrira.ui.view.CustomImageView.LayoutChangeListener listener) {
                return null;
            }
        };
    }

    private View view(int typeId) {
        JsonObject json = new JsonObject();
        json.entries.put("type.id", typeId);
        json.entries.put("name", "Accident");
        FrameLayout view = new FrameLayout(context);
        view.setTag(new RouteDataPair(new AlertType(json), track));
        ImageView icon = new ImageView(context);
        icon.setId(com.welrira.WelriRa.R.id.icon);
        view.addView(icon);
        return view;
    }

    private JsonObject sentPacket(int index) {
        ReportRequest request = (ReportRequest) server.jobs.get(index);
        assertEquals(ChecksumResponse.class, request.responseClass);
        return request.packet.getDefaultAttribute();
    }

    // A hazard reported from the map button ("opposite direction") goes to the server with its
    // type, the recorded track and the lane.
    @Test
    public void reportedHazardGoesOutWithItsTypeAndTrack() {
        AbstractMapController map = controller();

        new DelayedConfirm(new OppositeDirectionWarning(new MapButtonsContainer(context), view(27), map)).run();

        JsonObject report = sentPacket(0);
        assertEquals(27, report.entries.get("type.id"));
        LocationList position = new LocationList((JsonObject) report.entries.get("user.loc"));
        assertEquals(52.23, position.items[0].location.getLatitude(), 1e-6);
        assertEquals(Boolean.TRUE, report.entries.get("opposite.lane"));
        assertFalse(report.entries.containsKey("mock.locations"));
    }

    // Confirming or denying another driver's report sends the answer with the warning's id and
    // reporter, and the current track.
    @Test
    public void answerToAnotherReportCarriesTheWarningId() {
        controller().sendReportByTypeId(20, Boolean.FALSE, "anna", 77L);

        JsonObject answer = sentPacket(0);
        assertEquals(20, answer.entries.get("type.id"));
        assertEquals(false, answer.entries.get("support"));
        assertEquals("anna", answer.entries.get("nickname"));
        assertEquals(77L, answer.entries.get("warning.id"));
        assertNull(answer.entries.get("voice.file.name"));
    }

    // A recorded voice note is reported with its file, relative to the external storage; when the
    // recording fails the report goes out without a file.
    @Test
    public void voiceNoteIsReportedWithItsFile() {
        AbstractMapController map = controller();
        VoiceNoteWarning voice = new VoiceNoteWarning(new MapButtonsContainer(context), view(26), map);

        voice.onRecordStopped(voice.voiceNoteFiles.getVoiceNotesDir() + "/120000_01022026.mp3", true);
        JsonObject report = sentPacket(0);
        assertEquals(26, report.entries.get("type.id"));
        assertEquals(context.getString(com.welrira.WelriRa.R.string.voice_notes_dir_name) + "/120000_01022026.mp3",
                report.entries.get("voice.file.name"));

        voice.onRecordError(voice.voiceNoteFiles.getVoiceNotesDir() + "/120500_01022026.mp3", new RuntimeException());
        JsonObject withoutFile = sentPacket(1);
        assertEquals(26, withoutFile.entries.get("type.id"));
        assertFalse(withoutFile.entries.containsKey("voice.file.name"));
    }
}
