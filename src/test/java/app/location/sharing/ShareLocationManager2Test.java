package app.location.sharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.di.ConnectionListener;
import app.geo2.GeoPoint;
import app.job.DialogJobRunner;
import app.job.JobListener;
import app.jobs.UpdateSharedLocationJob;
import app.model2.LocationInfo;
import app.model2.PromptInfo;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.request.CancelableTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ShareLocationManager2Test {

    // Keeps the jobs the manager hands to the executor instead of sending them to the server.
    static class RecordingExecutor extends DialogJobRunner {
        final LinkedBlockingQueue<CancelableTask<?>> jobs = new LinkedBlockingQueue<>();

        RecordingExecutor(Context context) {
            super(context, null, null);
        }

        @Override
        public <V, T extends CancelableTask<V>> boolean executeWithListener(JobListener<V, T> listener, T job, ConnectionListener connListener) {
            jobs.add(job);
            return true;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final DefaultPreferences preferences = new DefaultPreferences(context);
    private final RecordingExecutor executor = new RecordingExecutor(context);
    private final ShareLocationManager2 manager = new ShareLocationManager2(context, preferences, executor);

    @After
    public void stopUploads() {
        if (manager.executor != null) {
            manager.executor.shutdownNow();
        }
    }

    private static LocationInfo fix(double lat, double lon) {
        return new LocationInfo(new GeoPoint(lat, lon), null, null, null, null, null, new Date(), new Date(),
                LocationInfo.LocationProvider.GPS_UNKNOWN);
    }

    // Map action "share location": with the private token from the server, the last position is
    // uploaded under that token right away; "stop sharing" forgets the token.
    @Test
    public void sharingUploadsThePositionUnderTheTokenUntilStopped() throws Exception {
        GeoPoint position = new GeoPoint(52.2297, 21.0122);
        manager.updatePosition(true, fix(52.2297, 21.0122), 0f, true);

        manager.startSharingLocation("private-token");

        UpdateSharedLocationJob job = (UpdateSharedLocationJob) executor.jobs.poll(1, TimeUnit.SECONDS);
        assertEquals("private-token", job.packet.getDefaultAttribute().values.get("token"));
        assertEquals(position.toPacked(), job.packet.getDefaultAttribute().values.get("location"));
        assertTrue(manager.isSharingLocation());
        assertEquals("private-token", preferences.getStringOrNull(PrefKey.SHARING_POINT_STORE_TOKEN));

        manager.stopSharingLocation();
        assertFalse(manager.isSharingLocation());
        assertNull(preferences.getStringOrNull(PrefKey.SHARING_POINT_STORE_TOKEN));
    }

    // Changed consents: sharing goes on only while a "live_localization" consent is granted.
    @Test
    public void sharingStopsWhenTheLiveLocalizationConsentIsNotGranted() {
        manager.token = "t";
        manager.handleUserConsentsChanged(new PromptInfo[]{
                new PromptInfo("marketing", "m", "m", false, null, null),
                new PromptInfo("live_localization", "l", "l", true, null, null)});
        assertTrue(manager.isSharingLocation());

        manager.handleUserConsentsChanged(new PromptInfo[]{new PromptInfo("live_localization", "l", "l", false, null, null)});
        assertFalse(manager.isSharingLocation());

        manager.token = "t";
        manager.handleUserConsentsChanged(new PromptInfo[]{new PromptInfo("marketing", "m", "m", true, null, null)});
        assertFalse(manager.isSharingLocation());
    }
}
