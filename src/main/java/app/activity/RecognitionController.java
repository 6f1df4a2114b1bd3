/*
 * Holds the two activity histories, keyed by class name, and recreates the activity recognizer on
 * each refresh. refresh destroys the previous recognizer, picks a new one, and asks the cached
 * history to restore its stored records. toActivityRecord turns a list of Play services
 * DetectedActivity results into one DetectedActivities record stamped with the given time.
 */
package app.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.gms.location.DetectedActivity;

import app.injection.ServerVariant;
import app.core.service.Refreshable;
import app.model2.DetectedActivities;
import app.model2.DetectedActivity2;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecognitionController implements ActivityHistory.Listener, Refreshable {

    /**
     * Class names serve as keys; refresh casts whatever is stored under this key to
     * CachedActivityHistory.
     */
    public static final String activityTrackerKey = CachedActivityHistory.class.getName();
    public static final String historyKey = DrivingActivityHistory.class.getName();

    public final Context context;
    public ActivityRecognizer recognizer;
    public final Map<String, ActivityHistory> trackers = new HashMap<String, ActivityHistory>();

    public RecognitionController(Context context, CachedActivityHistory activityTracker, DrivingActivityHistory history) {
        this.context = context;

        trackers.put(activityTrackerKey, activityTracker);
        trackers.put(historyKey, history);
    }

    public static DetectedActivities toActivityRecord(List<DetectedActivity> activities, long timestamp) {
        // Type and confidence are copied in list order; an empty list gives a record with an empty
        // array.
        DetectedActivity2[] array = new DetectedActivity2[activities.size()];
        for (int i = 0; i < activities.size(); i++) {
            DetectedActivity detectedActivity = activities.get(i);
            array[i] = new DetectedActivity2(detectedActivity.getType(), detectedActivity.getConfidence());
        }
        return new DetectedActivities(array, new Date(timestamp));
    }

    @Override
    public void refresh() {
        // The old recognizer is destroyed first so that its updates stop before a new one requests
        // them.
        if (this.recognizer != null) this.recognizer.onDestroy();
        this.recognizer = createActivityRecognizerFor(context);
        final CachedActivityHistory cachedActivityHistory = (CachedActivityHistory) this.trackers.get(activityTrackerKey);
        cachedActivityHistory.fetch();
    }

    private ActivityRecognizer createActivityRecognizerFor(Context context) {
        // With the GOOGLE server variant disabled, no recognition runs at all.
        if (!ServerVariant.GOOGLE.enabled) return new NullActivityRecognizer();

        // Before Android 10 (Q) there is no runtime ACTIVITY_RECOGNITION permission to check, so
        // it counts as granted.
        final boolean isActivityRecognitionPermissionGranted =
                Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || context.checkCallingOrSelfPermission(Manifest.permission.ACTIVITY_RECOGNITION)
                        == PackageManager.PERMISSION_GRANTED;

        // Google recognition needs Play services available and the permission granted
        return com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0 && isActivityRecognitionPermissionGranted
                        ? new GoogleActivityRecognizer(context) : new NullActivityRecognizer();
    }
}
