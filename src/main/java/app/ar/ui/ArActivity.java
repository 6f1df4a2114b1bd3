/*
 * Shows a camera-based augmented reality view of points, with the camera preview, motion sensors
 * and GPS location all feeding one AugmentedRealityView. onCreate wires the view, overlay,
 * orientation sensor and sensor listener, then loads points from saved state or the intent.
 * onServiceBound then adds the location listener, seeds the position and, for a search intent,
 * replaces the points with search results. Updates from the view fill a name panel, which a
 * repeating task on the shared handler hides about five seconds after the last update, between
 * onResume and onPause. A waiting dialog stays up while the GPS fix is poor, and cancelling it
 * closes the screen.
 */
package app.ar.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.ar.ARPoint;
import com.welrira.ar.AugmentedRealityView;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.core.ServicesRightsActivity;
import com.welrira.ui.utils.PointListItem;
import com.welrira.utils.freesearch.QueryParams;

import app.ar.ArEventListener;
import app.ar.ArOverlay;
import app.ar.ArViewUpdater;
import app.ar.CameraPreview;
import app.ar.OrientationSensor;
import app.dialogs.BaseDialogFragment;
import app.error.ResourceError;
import app.geo2.GeoPoint;
import app.gps.GpsLocationManager;
import app.gps.LocationSource;
import app.listing.BaseActivity;
import app.model2.LocationInfo;
import app.network.session.NetworkErrorPresenter;
import app.request.FreeSearchOperation;
import app.ui3.CompatAlertBuilder;
import app.util.FormatUtils;
import app.util.WeakSensorListener;

import java.util.ArrayList;
import java.util.List;

public class ArActivity extends BaseActivity implements ArEventListener, ArLauncherActivity.ArErrorListener {
    private static final String ACTION_AR_SHOW = "com.welrira.arShow";
    private static final String ACTION_AR_SEARCH = "com.welrira.arSearch";
    private static final int REQUEST_CODE_PERMISSION = 1122;
    public AugmentedRealityView arView;
    public ArOverlay arOverlay;
    public OrientationSensor arState;
    public Handler handler;
    public ViewGroup poiContainer;
    /**
     * Set once the rights screen returns a result, so later onServiceBound calls do not open it
     * again; volatile so a write on one thread is seen by others.
     */
    public volatile boolean permissionRequested;
    /**
     * Non-null only for a search intent; onServiceBound then runs the search and replaces the
     * points.
     */
    public QueryParams queryParams;
    public SensorEventListener sensorListener;
    public ArViewUpdater positionListener;
    /**
     * Assigned in onServiceBound and null until then, which onDestroy checks before removing the
     * location listener.
     */
    public LocationSource locationSource;
    /**
     * Elapsed-realtime moment after which hideTask hides the panel; starting at creation time lets
     * the first poll hide it.
     */
    public long hideDeadline = SystemClock.elapsedRealtime();
    public Runnable hideTask;

    // Removes the "waiting for GPS" dialog once the fix is accurate enough, or shows it if missing.
    @Override
    public boolean accepts(boolean accepted) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        final android.support.v4.app.DialogFragment waitingDialog = (android.support.v4.app.DialogFragment) fragmentManager.findFragmentByTag("waitingForGps");
        // The dialog is removed only when accepted is true and the last fix has an accuracy under
        // 50 or none at all; e.g. 30 removes it and returns true, 60 leaves it up and returns
        // false.
        if (accepted && waitingDialog != null) {
            LocationInfo location = ((GpsLocationManager) locationSource).getLastLocation();
            if (location != null) {
                Float accuracy = location.accuracy;
                if (accuracy == null || accuracy < 50) {
                    // The transaction runs on the UI thread, and commitAllowingStateLoss lets it
                    // go through even after state was saved.
                    this.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            FragmentTransaction fragmentManagerTransaction = fragmentManager.beginTransaction();
                            fragmentManagerTransaction.remove(waitingDialog);
                            fragmentManagerTransaction.commitAllowingStateLoss();
                        }
                    });
                    return true;
                }
            }
        } else if (waitingDialog == null) {
            this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    FragmentTransaction fragmentManagerTransaction = fragmentManager.beginTransaction();
                    WaitingForGpsDialog waitingForGpsDialog = new WaitingForGpsDialog();
                    fragmentManagerTransaction.add(waitingForGpsDialog, "waitingForGps");
                    fragmentManagerTransaction.commitAllowingStateLoss();
                }
            });
        }
        return false;
    }

    public final SensorManager getSensorManager() {
        // "sensor" is the value of Context.SENSOR_SERVICE, the same service onDestroy fetches.
        return (SensorManager) getSystemService("sensor");
    }

    /**
     * Saved state takes precedence over the intent, so a recreated activity keeps its points. An
     * arShow intent supplies the points, while an arSearch intent supplies only queryParams and
     * starts empty until the search returns. Any other action also starts empty, and the intent
     * must be non-null when there is no saved state.
     */
    public final void loadParams(Intent data, Bundle savedInstanceState) {
        ArrayList<ARPoint> points;
        if (savedInstanceState != null) {
            points = savedInstanceState.getParcelableArrayList("params");
        } else if (ACTION_AR_SHOW.equals(data.getAction())) {
            points = data.getParcelableArrayListExtra("params");
        } else {
            if (ACTION_AR_SEARCH.equals(data.getAction())) {
                queryParams = data.getParcelableExtra("query");
            }
            points = new ArrayList<ARPoint>();
        }
        arView.setPoints(points);
    }

    @Override
    public void handleActivityResult(int requestCode, int responseCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION:
                // Recorded before the cancel check so the rights screen is not relaunched; a
                // cancelled result closes the activity.
                permissionRequested = true;
                if (responseCode == Activity.RESULT_CANCELED) {
                    finish();
                }
                break;
            default:
                super.handleActivityResult(requestCode, responseCode, data);
        }
    }

    @Override
    public boolean hasCameraPermission() {
        // Below Android 6.0 permissions are granted at install, so the runtime check is skipped.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onCloseRequested() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        setTitle(null);
        setContentView(R.layout.augmented_reality_layout);
        SurfaceView arCamera = findViewById(R.id.camera_surface_view);
        SurfaceHolder cameraSource = arCamera.getHolder();
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        // The camera preview is driven through the surface holder callbacks and is given the
        // default display.
        cameraSource.addCallback(new CameraPreview(this, display));
        cameraSource.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        poiContainer = (ViewGroup) findViewById(R.id.poi_name_container);
        arView = findViewById(R.id.ar_view);
        arView.setListener(this);
        // The overlay draws on arView, the orientation sensor drives the overlay, and
        // WeakSensorListener forwards sensor events to it. ArViewUpdater, added as a location
        // listener in onServiceBound, updates arView from arState.
        arOverlay = new ArOverlay(arView);
        arState = new OrientationSensor(arOverlay);
        sensorListener = new WeakSensorListener(arState);
        positionListener = new ArViewUpdater(arView, arState);

        SensorManager sensorManager = getSensorManager();
        // One listener receives magnetic field, accelerometer and orientation events at game rate;
        // onDestroy unregisters all three with a single call.
        sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
        // Runs last because it needs arView to exist.
        loadParams(getIntent(), savedInstanceState);
    }

    @Override
    public void onDestroy() {
        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (sensorManager != null && sensorListener != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        if (locationSource != null) {
            ((GpsLocationManager) locationSource).removeListener(positionListener);
        }
        super.onDestroy();
    }

    @Override
    public void onLocationUpdated(final String name, final String address, final double distance) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String distanceLabel;
                // A distance of exactly 0 leaves the distance line empty.
                if (distance == 0) {
                    distanceLabel = "";
                } else {
                    distanceLabel = new StringBuilder().append(getString(R.string.on_board_css_distance)).append(" ").append(FormatUtils.formatDistanceShort(distance, getResources())).toString();
                }
                ((TextView) findViewById(R.id.poi_name)).setText(name);
                ((TextView) findViewById(R.id.poi_address)).setText(address);
                ((TextView) findViewById(R.id.poi_type_and_distance)).setText(distanceLabel);
                // Keeps the panel for five seconds, and hideTask polls every 2500 ms. With a
                // deadline at 5000 and polls at 2500, 5000 and 7500, the panel hides at 7500,
                // because the test is strictly greater.
                hideDeadline = SystemClock.elapsedRealtime() + 5000;
                poiContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A null bundle forces the new intent's points or query to be used.
        loadParams(intent, null);
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        // Stops the polling loop, which would otherwise keep reposting itself.
        handler.removeCallbacks(hideTask);
        super.onPause();
    }

    @Override
    public void onResume() {
        // A new task each resume, posted at once; it reposts itself every 2500 ms and hides the
        // panel once the deadline has passed.
        hideTask = new Runnable() {
            @Override
            public void run() {
                long now = SystemClock.elapsedRealtime();
                if (now > hideDeadline) {
                    poiContainer.setVisibility(View.GONE);
                }
                handler.postDelayed(this, 2500);
            }
        };
        handler.post(hideTask);
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // loadParams reads these back first when the activity is recreated.
        outState.putParcelableArrayList("params", arView.getPoints());
    }

    @Override
    public void showArError() {
        // Posted through the handler created in onCreate, so the view change runs on the main
        // thread whichever thread reports the error.
        handler.post(new Runnable() {
            @Override
            public void run() {
                TextView errorDisplay = findViewById(R.id.ar_error);
                if (errorDisplay != null) {
                    errorDisplay.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onServiceBound(boolean fromError, ContextService service) {
        super.onServiceBound(fromError, service);
        // Opens the rights screen only until a result arrives; that result returns to
        // handleActivityResult under REQUEST_CODE_PERMISSION.
        if (!permissionRequested) {
            ServicesRightsActivity.startForResult(this, 1, REQUEST_CODE_PERMISSION);
        }
        arView.setImageCache(service.getDrawableFactory());
        locationSource = service.getLocationSource();
        ((GpsLocationManager) locationSource).addListener(positionListener);
        LocationInfo location = ((GpsLocationManager) locationSource).getLastLocation();
        // Without a last location, arState keeps its position and useDeclination unchanged.
        if (location != null) {
            GeoPoint userLocation = location.location;
            double latitude = userLocation.getLatitude();
            double longitude = userLocation.getLongitude();
            arState.latitude = latitude;
            arState.longitude = longitude;
            arState.useDeclination = true;
        }
        if (queryParams != null) {
            // Runs the search with a waiting message built from the query; cancel or error closes
            // the activity, and success swaps all points for the results.
            service.getJobExecutor().executeWithWait(new ContextCallback<List<PointListItem>, FreeSearchOperation>() {
                @Override
                public void onCanceled(FreeSearchOperation sender) {
                    finish();
                }

                @Override
                public void onError(final FreeSearchOperation sender, ResourceError error) {
                    NetworkErrorPresenter.showToast(error, ArActivity.this, toastAbove);
                    finish();
                }

                @Override
                public void onSuccess(FreeSearchOperation sender, List<PointListItem> result) {
                    ArrayList<ARPoint> points = new ArrayList<ARPoint>();
                    for (PointListItem input : result) {
                        // Items without a point are skipped, so the view can end up with fewer
                        // points, or none.
                        if (input.point != null) {
                            points.add(new ARPoint(input.point.location.getLocationInfo(), input.title, input.subtitle, input.icon));
                        }
                    }
                    arView.replacePoints(points);
                }
            }, new FreeSearchOperation(service, queryParams), null, app.helper.SearchMessages.buildSearchMessage(getResources(), queryParams), this, 0L);
        }
    }

    public static boolean checkAccuracy(android.support.v4.app.FragmentActivity host, LocationInfo location) {
        // Fails when there is no location or its effective accuracy is 100 or more; a null
        // accuracy passes. E.g. 120 shows the alert and returns false, and 40 returns true.
        if (location == null || location.getEffectiveAccuracy() != null && location.getEffectiveAccuracy() >= 100) {
            new CompatAlertBuilder(host).setTitle(R.string.view_inactive).setMessage(R.string.ar_accuracy_too_low).setPositiveButton(R.string.ok, null).show();
            return false;
        }
        return true;
    }

    /**
     * Progress dialog shown while waiting for an accurate fix; cancelling it closes the host
     * activity.
     */
    public static class WaitingForGpsDialog extends BaseDialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedState) {
            return CompatAlertBuilder.createProgressDialog(getActivity(), getString(R.string.gps_connecting_s_fixing_position));
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            Activity activity = getActivity();
            // getActivity is null once the fragment is detached.
            if (activity != null) {
                activity.finish();
            }
        }

    }

}
