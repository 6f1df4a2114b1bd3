package app.listing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.speech.RecognizerIntent;

import app.data.RoutePlanner;
import app.data.UserLocationsManagerDelegate;
import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.json.JsonObject;
import app.model2.FavoriteLocation;
import app.model2.Waypoint;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.misc.ShortcutsHandlerActivity;
import com.welrira.util.FavoriteLocationResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The map's microphone button: VoiceRecognitionSupportUtil starts the speech recognizer and turns
 * its result into a search text, a saved place to pick, or a cancel for the screen's handler.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceRecognitionSupportUtilTest {

    private BaseActivity activity;
    private RoutePlanner savedPlaces;
    private VoiceRecognitionSupportUtil voice;
    private final List<Object> results = new ArrayList<>();
    private final VoiceRecognitionResultHandler handler = new VoiceRecognitionResultHandler() {
        @Override
        public void onTextResult(String text) {
            results.add(text);
        }

        @Override
        public void onLocationSelected(FavoriteLocation location) {
            results.add(location);
        }

        @Override
        public void onCancelled() {
            results.add("cancelled");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(ShortcutsHandlerActivity.class).get();
        savedPlaces = new RoutePlanner((manager, data) -> { }, new JsonObject());
        UserLocationsManagerDelegate delegate = new UserLocationsManagerDelegate();
        delegate.userLocationsManager = savedPlaces;
        voice = new VoiceRecognitionSupportUtil(delegate);
        voice.onServiceBound(Robolectric.buildService(ContextService.class).get(), activity);
    }

    private static Intent spoken(String... phrases) {
        return new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(phrases)));
    }

    private static Waypoint point(double lat, double lon) {
        return new Waypoint(new LocationPoint(new GeoPoint(lat, lon), 0), null);
    }

    @Test
    public void speechBecomesTheSearchTextOrAPickAmongMatchingSavedPlaces() {
        savedPlaces.rename(new FavoriteLocation(null, point(52.23, 21.01)), "Gym");

        voice.handleVoiceRecognitionResult(3841, Activity.RESULT_OK, spoken("main street 5", "main street five"), handler);
        assertEquals(Arrays.asList((Object) "main street 5"), results);

        voice.handleVoiceRecognitionResult(3841, Activity.RESULT_OK, spoken("gym", "jim"), handler);
        activity.getFragmentManager().executePendingTransactions();
        assertNotNull(activity.getFragmentManager().findFragmentByTag("dialog"));
        assertEquals(1, results.size());
    }

    @Test
    public void microphoneStartsTheInstalledRecognizerForAFreeFormResult() {
        Intent recognize = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        ComponentName recognizer = new ComponentName("org.example.speech", "org.example.speech.Recognize");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(recognizer);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(recognizer, new IntentFilter(recognize.getAction()));
        assertTrue(voice.canHandle());

        voice.doVoiceRecognition();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.getAction());
        assertEquals(3841, started.requestCode);
        assertEquals(RecognizerIntent.LANGUAGE_MODEL_FREE_FORM, started.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL));
    }

    @Test
    public void cancelAndAPickFromTheFullListReachTheHandler() {
        voice.handleVoiceRecognitionResult(3841, Activity.RESULT_CANCELED, null, handler);
        FavoriteLocation home = new FavoriteLocation("Home", point(52.23, 21.01));
        voice.handleVoiceRecognitionResult(3842, Activity.RESULT_OK,
                new Intent().putExtra("com.welrira.ui.activity.search.result.SELECT_POINT", new FavoriteLocationResult(0, home)), handler);
        // Another result code from the list is neither a pick nor a cancel.
        voice.handleVoiceRecognitionResult(3842, Activity.RESULT_FIRST_USER, null, handler);

        assertEquals(2, results.size());
        assertEquals("cancelled", results.get(0));
        assertEquals("Home", ((FavoriteLocation) results.get(1)).label);
    }
}
