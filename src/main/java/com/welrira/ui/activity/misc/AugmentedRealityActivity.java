/*
 * Shows points over the live camera preview and places them using orientation sensors and location
 * updates. In onCreate it wires a chain: sensor listener to ArTracker to ArPresenter to the AR
 * view, and location listener to both the view and the tracker. Points come from saved state, from
 * an "arShow" intent, or from a search run at session start for an "arSearch" query. Session start
 * also asks for service rights until a result comes back. onResume and onPause start and stop a
 * repeating update runnable on the handler, and onDestroy unregisters the sensor and location
 * listeners.
 */
package com.welrira.ui.activity.misc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.welrira.WelriRa.R;
import com.welrira.ar.ARPoint;
import com.welrira.ar.ArLocationListener;
import com.welrira.ar.ArPresenter;
import com.welrira.ar.ArTracker;
import com.welrira.ar.ArViewListener;
import com.welrira.ar.AugmentedRealityView;
import com.welrira.ar.CameraSurfaceCallback;
import com.welrira.geo.Coordinate;
import com.welrira.geo.GeoLocation;
import com.welrira.net.protocol.objects.GeoPoint;
import com.welrira.net.protocol.objects.LocationFix;
import com.welrira.net.protocol.objects.RouteDescription;
import com.welrira.model.search.SearchSource;
import com.welrira.requests.SearchRequest;
import com.welrira.services.location.LocationProvider;
import com.welrira.ui.activity.core.BaseActivity;
import com.welrira.ui.activity.core.ServicesRightsActivity;
import com.welrira.ui.activity.search.SearchFragment;
import com.welrira.ui.utils.PointListItemHolder;
import com.welrira.util.QueryPoint;
import com.welrira.utils.OrientationSensorListener;

import java.util.ArrayList;
import java.util.Collection;

public class AugmentedRealityActivity extends BaseActivity implements ArViewListener {
	/**
	 * Request code that ties the service-rights screen's result back to handleActivityResult.
	 */
	private static final int REQUEST_CODE_SERVICE_RIGHTS = 1122;
	Handler handler;
	AugmentedRealityView arView;
	private ArTracker orientationTracker;
	private SensorEventListener sensorListener;
	private ArPresenter arPresenter;
	ViewGroup poiNameContainer;
	private Runnable updateRunnable;
	private LocationProvider locationProvider;
	private ArLocationListener locationListener;
	/**
	 * Volatile because the flag is read in onStartSession and set from the result callback.
	 */
	private volatile boolean rightsAccepted;
	private QueryPoint queryPoint;
	long startTime = SystemClock.elapsedRealtime();

	/**
	 * Static access point for the conversion used by start.
	 */
	static ArrayList createArPoints(Collection collection) {
		return toArPoints(collection);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The Handler is created in onCreate on the main thread, so the update runnable posted in
		// onResume runs on that thread.
		handler = new Handler();
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.augmented_reality_layout);
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.camera_surface_view);

		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		final Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		surfaceHolder.addCallback(new CameraSurfaceCallback(display));
		// Push buffers let the camera write frames directly into the surface.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		poiNameContainer = (ViewGroup) findViewById(R.id.poi_name_container);
		arView = (AugmentedRealityView) findViewById(R.id.ar_view);
		arView.setListener(this);

		arPresenter = new ArPresenter(arView);
		// Each sensor reading passes from the sensor listener through the tracker to the
		// presenter, which drives arView.
		orientationTracker = new ArTracker(arPresenter);
		sensorListener = new OrientationSensorListener(orientationTracker);
		locationListener = new ArLocationListener(arView, orientationTracker);
		SensorManager sensorManager = getSensorManager();
		// The same listener receives magnetic field, accelerometer and orientation events, all at
		// game rate.
		sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_GAME);
		sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
		sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);

		readIntentParams(getIntent(), savedInstanceState);
	}

	private void readIntentParams(Intent intent, Bundle savedInstanceState) {
		ArrayList<ARPoint> params;
		// Saved state wins over the intent, so a recreated activity keeps its points even when it
		// was launched for a search.
		if (savedInstanceState != null) {
			params = savedInstanceState.getParcelableArrayList("params");
		} else if ("com.welrira.arShow".equals(intent.getAction())) {
			params = intent.getParcelableArrayListExtra("params");
		} else {
			// This branch checks the intent argument, so a new intent can replace the query.
			if ("com.welrira.arSearch".equals(intent.getAction())) {
				queryPoint = intent.getParcelableExtra("query");
			}
			params = new ArrayList<ARPoint>();
		}
		arView.setPoints(params);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Passing null skips saved state, so the new intent's points or query replace the current
		// ones.
		readIntentParams(intent, null);
		super.onNewIntent(intent);
	}

	@Override
	protected final void handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
		switch (requestCode) {
		case REQUEST_CODE_SERVICE_RIGHTS:
			// The flag is set whatever the result is, so the rights screen is not opened again on
			// later session starts. A cancel closes this activity.
			rightsAccepted = true;
			if (resultCode == RESULT_CANCELED)
				finish();
			break;
		default:
			super.handleActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected final void onStartSession(final boolean sessionStarting) {
		super.onStartSession(sessionStarting);
		if (!rightsAccepted) {
			// The rights screen opens on each session start until its result has arrived.
			ServicesRightsActivity.startForResult(this, 1, REQUEST_CODE_SERVICE_RIGHTS);
		}

		arView.setImageCache(NaviApp.getImageCache());
		locationProvider = NaviApp.getLocationProvider();
		// The listener is added on each session start but removed only in onDestroy.
		locationProvider.addListener(locationListener);

		LocationFix location = locationProvider.getLastLocation();
		if (location != null) {
			Coordinate coordinate = location.getCoordinate();
			// The last known fix, when there is one, seeds the tracker before any new location
			// update arrives.
			orientationTracker.setLocation(coordinate.getLatitude(), coordinate.getLongitude());
		}

		if (queryPoint != null) {
			GeoPoint hint = queryPoint.getHintPoint();
			RouteDescription routeDescription;
			GeoLocation hintLocation = null;
			// A hint location is used only when the hint point has a route description.
			if (hint != null && (routeDescription = hint.getRouteDescription()) != null) {
				hintLocation = routeDescription.getLocation();
			}

			// Without a location in the query, search around the current position
			if (hintLocation == null) {
				LocationFix location1 = locationProvider.getLastLocation();
				if (location1 != null)
					hintLocation = location1.getCoordinate();
			}

			SearchSource source = queryPoint.getSource();
			String extension = source != null ? source.getExtension() : null;
			// The search runs with the query, the source's extension when there is one, and the
			// chosen location, which may still be null.
			getTaskRunner().execute(
					new ArSearchCallback(this),
					new SearchRequest(NaviApp, queryPoint.getQuery(), extension, hintLocation),
					SearchFragment.create(this, queryPoint),
					fragmentManager);
		}
	}

	@Override
	public void onDestroy() {
		SensorManager sensorManager = getSensorManager();
		// Null checks cover a destroy that comes before onCreate finished setting up the listener.
		if (sensorManager != null && sensorListener != null) {
			sensorManager.unregisterListener(sensorListener);
		}
		if (locationProvider != null) {
			locationProvider.removeListener(locationListener);
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// A new runnable is made on each resume, and onPause removes that same instance from the
		// handler.
		updateRunnable = new ArUpdateRunnable(this);
		handler.post(updateRunnable);
		super.onResume();
	}

	@Override
	public void onPause() {
		handler.removeCallbacks(updateRunnable);
		super.onPause();
	}

	private SensorManager getSensorManager() {
		return (SensorManager) getSystemService(Context.SENSOR_SERVICE);
	}

	@Override
	public final void onPointAdded(final String icon, final String description, final double owner) {
		// Marshalled to the UI thread because the view's listener callback may come from another
		// thread.
		runOnUiThread(new PointAddedRunnable(this, owner, icon, description));
	}

	@Override
	public final boolean checkGpsAccuracy(final boolean gpsEnabled) {
		android.support.v4.app.FragmentManager fragmentManager = this.fragmentManager;
		android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment) fragmentManager.findFragmentByTag("waitingForGps");
		if (gpsEnabled && dialog != null) {
			LocationFix location = locationProvider.getLastLocation();
			Float accuracy;
			// Accuracy must be below 50 or absent: 30 passes, while 50, 80 or a missing fix return
			// false and leave the dialog up.
			if (location == null || ((accuracy = location.getAccuracy()) != null && !(accuracy < 50)))
				return false;

			runOnUiThread(new DismissGpsDialogRunnable(this, fragmentManager, dialog));
			return true;
		} else if (dialog == null) {
			runOnUiThread(new ShowGpsDialogRunnable(this, fragmentManager));
		}
		return false;
	}

	public static void start(final Context context, final Collection<PointListItemHolder> items) {
		Intent intent = new Intent(context, AugmentedRealityActivity.class);
		intent.setAction("com.welrira.arShow");
		intent.putExtra("params", toArPoints(items));
		context.startActivity(intent);
	}

	/**
	 * Holders without a point are skipped, and each remaining point's route description supplies
	 * the location.
	 */
	private static ArrayList<ARPoint> toArPoints(Collection<PointListItemHolder> items) {
		ArrayList<ARPoint> list = new ArrayList<ARPoint>();
		for (PointListItemHolder holder : items) {
			GeoPoint point = holder.getPoint();
			if (point != null)
				list.add(new ARPoint(point.getRouteDescription().getLocation(), holder.getName(), holder.getDescription(), holder.getIcon()));
		}
		return list;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The view's current points are saved under the same "params" key that readIntentParams
		// reads back.
		outState.putParcelableArrayList("params", arView.getPoints());
	}

	public static boolean checkAccuracy(android.support.v4.app.FragmentActivity activity, LocationFix location) {
		boolean viewActive;
		// A fix counts when its accuracy is absent or below 100. With 120, or with no fix at all,
		// an alert is shown and false is returned.
		if (location != null && (location.getAccuracy() == null || location.getAccuracy() < 100)) {
			viewActive = true;
		} else {
			new AlertDialog.Builder(activity).setTitle(R.string.view_inactive).setMessage(R.string.ar_accuracy_too_low).setNeutralButton(R.string.ok, null).show();
			viewActive = false;
		}
		return viewActive;
	}
}
