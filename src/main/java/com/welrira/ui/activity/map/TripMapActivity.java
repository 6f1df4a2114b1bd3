/*
 * Shows the map during a trip. It builds the route layers on the map controller, decides whether
 * to download the route or redisplay the current one, and passes menu actions and child-activity
 * results to the map service and controller. The intent action chooses the flow: the
 * download-and-display action marks the controller as awaiting a route, and the
 * continue-navigating action skips the download. routeDownloadScheduled, kept across recreation,
 * also prevents a second download. Showing a fragment or the traffic-jam dialog calls
 * sendPermanentOn on the backlight manager, and closing a fragment calls sendPermanentOff.
 */
package com.welrira.ui.activity.map;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.widget.ImageView;

import com.welrira.WelriRa.R;
import app.backlight.BacklightManagerBase;
import com.welrira.net.protocol.objects.GeoPoint;
import com.welrira.net.protocol.objects.RouteComparator;
import com.welrira.net.protocol.objects.RouteDeclaration;
import com.welrira.net.protocol.objects.RouteDescription;
import com.welrira.services.map.MapService;
import com.welrira.services.navigation.NavigationSession;
import com.welrira.services.navigation.RouteAlternatives;
import app.map.action.MapAction;
import navi.ui.route.dialog.TrafficJamDialog;
import com.welrira.ui.activity.map.dialogs.TripDialogListener;
import com.welrira.ui.activity.misc.RouteDescriptionAndTurnsActivity;
import com.welrira.ui.activity.search.DetailsPointFragmentActivity;
import com.welrira.ui.activity.search.PointsListFragmentActivity;
import com.welrira.ui.activity.search.SearchActivity;
import com.welrira.ui.controllers.OverlayVisibility;
import com.welrira.ui.controllers.RouteMapController;
import com.welrira.ui.layers.MarkerLayer;
import com.welrira.ui.layers.RouteLayers;
import app.map.menu.MapMenuButton;
import com.welrira.ui.renderers.NavigationLayer;
import com.welrira.util.QueryPoint;
import com.welrira.utils.DataChunkParcelable;

import java.util.ArrayList;
import java.util.List;

public class TripMapActivity extends MapViewActivity implements TripDialogListener {
	
	private TrackingHelper trackingHelper;
	Handler handler;
	/**
	 * Holds the result of prepareRoute. It is saved in onSaveInstanceState and restored in
	 * onCreate, so after recreation setUpMap redisplays the route instead of resetting navigation
	 * state and downloading again.
	 */
	private boolean routeDownloadScheduled;

	/**
	 * Differs from startTripNewRoute only in setting tripMode on the params.
	 */
	public static void startTrip(Activity parent, String action) {
		MapViewParamsBuilder params = new MapViewParamsBuilder();
		params.tripMode = true;
		parent.startActivity(createIntent(parent, action, params.build()));
	}

	public static void startTripNewRoute(Activity parent, String action) {
		MapViewParams params = new MapViewParamsBuilder().build();
		parent.startActivity(createIntent(parent, action, params));
	}

	/**
	 * CLEAR_TOP reuses an existing instance of this activity in the task, dropping any activities
	 * above it.
	 */
	private static Intent createIntent(Context context, String action, MapViewParams params) {
		return new Intent(context, TripMapActivity.class)
				.setAction(action)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.putExtra("extra.params", params);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((ImageView) findViewById(R.id.tracking_button)).setImageResource(R.drawable.route_button_levels);
		handler = new Handler(getMainLooper());
		trackingHelper = new TrackingHelper(this, (byte)0);
		if (savedInstanceState != null) {
			routeDownloadScheduled = savedInstanceState.getBoolean("state.route_download_scheduled", false);
		}
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.route;
	}

	/**
	 * True for any other action, including a missing one, since equals on the constant returns
	 * false for null.
	 */
	protected final boolean isNotDownloadAction() {
		return !"com.welrira.ui.activity.map.ACTION_DOWNLOAD_AND_DISPLAY".equals(getIntent().getAction());
	}

	@Override
	protected final void setUpMap(boolean routeMode, boolean afterTripEdit, float onlineZoomLevel) {

		final MapService navigation = getMapService();
		final RouteDeclaration route = navigation.getRouteDeclaration();
		final RouteMapController controller = this.mapController;
		final boolean downloadAction = !this.isNotDownloadAction();
		final int routeIndex = route.getRouteIndex();

		// The zoom is applied before the layers are attached.
		controller.setZoom(onlineZoomLevel, false);
		// the route layers are built once and reset on later calls
		if (controller.routeLayers == null) {
			controller.routeLayers = new RouteLayers(controller.context, controller.mapState, controller.styles,
					controller.routePaint, controller.highlightPaint);
			controller.routeLayers.addLayer(controller.routeOverlay);
			controller.routeLayers.addLayer(new MarkerLayer(controller.startMarker, controller.endMarker));
			controller.routeLayers.addLayer(controller.waypointLayer);
			controller.routeLayers.addLayer(controller.warningLayer);
			controller.routeLayers.addLayer(new NavigationLayer(controller.navigationTracker));
			controller.routeLayers.addLayer(controller.poiLayer);
		} else {
			controller.routeLayers.reset();
		}
		// Both renderers and the touch handler share one RouteLayers object, so resetting it
		// affects all three.
		controller.primaryRenderer.attach(controller.routeLayers);
		controller.primaryRenderer.attach(controller.trafficLayer);
		controller.secondaryRenderer.attach(controller.routeLayers);
		controller.touchHandler.layers = controller.routeLayers;
		// Only a fresh download-and-display waits for a route; returning from a trip edit displays
		// the route at once.
		controller.awaitingRoute = downloadAction && !afterTripEdit;
		controller.initialized = true;
		if (routeMode) {
			controller.routeOverlay.setRouteIndex(routeIndex);
		}
		controller.routeOverlay.setEditMode(afterTripEdit);
		controller.infoPanel.setEditMode(afterTripEdit);
		controller.alternativesPanel.setShown(false);
		controller.navigationTracker.listener = controller;
		// Route mode starts with every listed overlay hidden.
		if (routeMode) {
			OverlayVisibility visibility = controller.visibility;
			visibility.poiVisible = false;
			visibility.trafficVisible = false;
			visibility.warningsVisible = false;
			visibility.speedCamerasVisible = false;
			visibility.legendVisible = false;
			visibility.waypointsVisible = false;
		}
		controller.selectRoute(routeIndex);
		controller.active = true;
		// After a trip edit the camera frames the whole route. Otherwise, on the download action,
		// an existing navigation session is attached so guidance continues.
		if (afterTripEdit) {
			controller.camera.showWholeRoute();
		} else if (downloadAction) {
			NavigationSession session = controller.navigationTracker.navigationState.session;
			if (session != null) {
				controller.attachSession(session);
			}
		}

		boolean continueNavigating = "com.welrira.ui.activity.map.ACTION_CONTINUE_NAVIGATING".equals(getIntent().getAction());

		// Example: on first creation with the download action, the flag is false and the action is
		// not continue-navigating. Navigation state is reset and prepareRoute runs. If it returns
		// true, a later recreation takes the else branch and only displays the route.
		if (!routeDownloadScheduled && !continueNavigating) {
			navigation.navigationState.reset();
			routeDownloadScheduled = prepareRoute();
		} else {
			navigation.displayRoute(getDestinationText(route), getSupportFragmentManager());
		}

	}

	@Override
	public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 comes from the SHOW_MANOUVRES action in onMapAction.
		switch (requestCode) {
			case 1:
				if (resultCode == RESULT_OK) {
					RouteDescription segment = RouteDescription.fromParcelable(DataChunkParcelable.fromIntent(data,
							"result.waypoint"));
					showSegment(segment);
					// Only the manoeuvre result turns automatic tracking off; the point-selection
					// result in case 2 does not.
					autoTracking = false;
				}
				break;
			case 2:
				if (resultCode == RESULT_OK) {
					RouteDescription segment = RouteDescription.fromParcelable(DataChunkParcelable.fromIntent(data,
							"com.welrira.ui.activity.search.fragments.result.RESULT_SELECT_POINT"));
					showSegment(segment);
				}
				break;
			case 3:
				final MapService navigation = getMapService();
				// The route is set again only when no navigation session is running.
				if (resultCode == RESULT_OK && navigation.navigationState.session == null) {
					final RouteDeclaration route = navigation.getRouteDeclaration();
					navigation.setRoute(route, null);
				}
			// Case 3 has no break, so control falls into default and the superclass also handles
			// that result.
			default:
				super.handleActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onPause() {
		// Stops any scheduled tracking and marks the controller inactive while paused; onResume
		// marks it active again.
		if (trackingHelper != null) {
			trackingHelper.cancel();
		}
		if (mapController != null) {
			mapController.active = false;
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		if (mapController != null) {
			mapController.active = true;
		}
		super.onResume();
	}

	/**
	 * Returns downloadRoute's result, which setUpMap stores in routeDownloadScheduled. When it is
	 * false, the tracking helper is scheduled instead.
	 */
	protected final boolean prepareRoute() {

		final MapService navigation = getMapService();
		final RouteDeclaration route = navigation.getRouteDeclaration();

		if (navigation.downloadRoute(route, getDestinationText(route), getSupportFragmentManager())) {
			return true;
		} else {
			trackingHelper.schedule();
			return false;
		}
	}

	@Override
	protected final void navigateUp() {
		NavUtils.navigateUpFromSameTask(this);
	}

	@Override
	protected final void openPointsList(GeoPoint point) {
		PointsListFragmentActivity.startForQuery(this, new QueryPoint("", point));
	}

	@Override
	protected final void openPointDetails(GeoPoint point) {
		DetailsPointFragmentActivity.startForResult(this, point);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("state.route_download_scheduled", routeDownloadScheduled);
		super.onSaveInstanceState(outState);
	}

	@Override
	public final byte getVisibleButtonsMask() {
		return 0x7f;
	}

	@Override
	public final void onDestinationReached() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog
		.setIcon(android.R.drawable.ic_dialog_info)
		.setTitle(R.string.destination_reached)
		.setMessage(R.string.destination_reached_message)
		.setPositiveButton(R.string.exit, new ExitListener(this))
		.setNegativeButton(R.string.route_continue, null)
		.show();
	}

	@Override
	protected final void openSearch(GeoPoint point) {
		// The search is opened for the given point under the configured account's user id.
		SearchActivity.start(this, point, app.getConfiguration().settings.account.user.getId());
	}

	@Override
	public final void showFragment(Fragment fragment) {
		// Pairs with sendPermanentOff in onFragmentClosed, both using the same value 2.
		BacklightManagerBase.sendPermanentOn(this, 2);
		super.showFragment(fragment);
	}

	@Override
	public final void onFragmentClosed() {
		BacklightManagerBase.sendPermanentOff(this, 2);
	}

	public final void onZoomLevelSelected(Float onlineZoomLevel) {
		getMapService().setOnlineZoomLevel(onlineZoomLevel);
		BacklightManagerBase.sendPermanentOn(this, 2);
	}

	@Override
	public final void enterAlternativesMode() {
		// Passes a null zoom level to the map service before the controller switches into
		// alternatives mode.
		onZoomLevelSelected(null);
		mapController.setAlternativesMode(true);
	}

	@Override
	public final void exitAlternativesMode() {
		// Clears the current selection before leaving alternatives mode.
		mapController.resetSelection();
		mapController.setAlternativesMode(false);
	}

	@Override
	public final void onRouteAlternatives(int option, RouteAlternatives alternatives) {
		this.mapController.showRouteAlternatives(option, alternatives);
	}
	
	private void showSegment(RouteDescription segment) {
		mapController.setAutoFollow(false);
		this.mapController.showPlace(segment);
		showToast(R.string.static_map_gps_tracking_off);
	}
	
	private String getDestinationText(RouteDeclaration route) {
		// Example: with waypoints [start, A, B] and no destination index, min(1, 2) picks A. A
		// destination index of 5 is clamped to min(5, 2), which picks B. A single waypoint gives
		// min(1, 0), which picks it.
		Integer destination = route.getDestinationIndex();
		RouteComparator comp = route.getWaypoints();
		RouteDescription segment = (RouteDescription) comp.get(Math.min(destination == null ? 1 : destination.intValue(), comp.size() - 1));
		String text = app.getCore().getPointDescriber().describe(segment).getName();
		return getString(R.string.destination) + "\n" + text;
	}

	@Override
	protected final List getMenuOptions() {
		List list = new ArrayList();
		final MapService navigation = getMapService();
		NavigationSession route = navigation.navigationState.session;
		if (route == null || !route.isRerouteDisabled()) {
			list.add(MapMenuButton.REROUTE);
		}
		list.add(MapMenuButton.SHOW_MANOEUVRES);
		list.add(MapMenuButton.SEARCH);
		list.add(MapMenuButton.SWITCH_NIGHT_MODE);
		if (route != null && route.supportsTrafficAvoidance()) {
			list.add(MapMenuButton.AVOID_TRAFFIC_JAM);
		}
		if (navigation.navigationState.session != null && navigation.navigationState.session.hasWaypoints()) {
			list.add(MapMenuButton.SWITCH_WAYPOINT);
		}
		if (isCallAvailable()) {
			list.add(MapMenuButton.CALL);
		}
		list.add(MapMenuButton.DISTRESS);
		list.add(MapMenuButton.SWITCH_3D);
		list.add(MapMenuButton.SELECT_POI);
		list.add(MapMenuButton.SHOW_ONROAD_WARNINGS);
		list.add(MapMenuButton.TOGGLE_TRAFFIC);
		list.add(MapMenuButton.SHOW_TRAFFIC_LEGEND);
		return list;
	}

	@Override
	public final void onMapAction(MapAction option) {
		switch (option) {
		case AVOID_TRAFFIC_JAM:
			// The screen is held on before the dialog is shown, and a backlight event is sent
			// after it is shown.
			BacklightManagerBase.sendPermanentOn(this, 2);
			new TrafficJamDialog().show(getSupportFragmentManager(), "traffic_jam_dialog");
			BacklightManagerBase.sendEvent(this);
			break;
		case REROUTE:
			getMapService().reroute();
			BacklightManagerBase.sendEvent(this);
			break;
		case SHOW_MANOUVRES:
			// Its result returns to handleActivityResult as request code 1.
			this.startActivityForResult(new Intent(this, RouteDescriptionAndTurnsActivity.class), 1);
			break;
		case SWITCH_WAYPOINT:
			mapController.resetSelection();
			BacklightManagerBase.sendEvent(this);
			break;
		default:
			// Any other action is handled by the superclass.
			super.onMapAction(option);
		}
	}
}
