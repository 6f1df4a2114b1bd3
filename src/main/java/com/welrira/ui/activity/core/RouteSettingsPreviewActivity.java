/*
 * Hosts a RouteSettingsDialog for choosing route settings towards a destination and returns the
 * choice as an activity result. Callers build the intent with createIntent or its two helpers,
 * which take route types and default settings from the core service. On confirmation the result
 * carries the chosen settings plus the destination taken unchanged from the launch intent. On the
 * caller's side, applyResultIntent unpacks that result and applyRouteSettings turns it into a
 * tentative route. Cancelling returns RESULT_ROUTE_CHANGED_WITH_DEFAULT_PREFERENCES instead of
 * RESULT_OK.
 */
package com.welrira.ui.activity.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.menus.settings.preference.RouteSettingsPreferenceActivity;
import com.welrira.ui.workflow.util.MultiRouteSettings;
import com.welrira.utils.DataChunkParcelable;

import app.model2.FavoriteLocation;
import app.model2.RouteRequest;
import app.model2.RouteTypeList;
import app.model2.Waypoint;
import app.core.service.AbstractCoreService;
import app.logs.client.ClientEventLogger;
import app.logs.client.LogCategory2;
import app.ui.ScreenMarker;
import app.listing.BaseActivity;
import app.dialog.RouteSettingsDialog;

public class RouteSettingsPreviewActivity
        extends BaseActivity
        implements RouteSettingsDialog.Listener, ScreenMarker {

    private static final String EXTRA_DIALOG_TITLE = "param.dialog_title";
    private static final String EXTRA_ROUTE_TYPES = "param.route_types";
    private static final String EXTRA_DESTINATION = "param.destination";
    private static final String EXTRA_MULTI_ROUTE_SETTINGS = "param.multi_route_settings";
    private static final String TAG = RouteSettingsPreviewActivity.class.getSimpleName();

    /**
     * Request code for RouteSettingsPreferenceActivity, checked in handleActivityResult.
     */
    private static final int REQUEST_CHANGE_PREFERENCES = 1793;
    /**
     * A custom result code, distinct from RESULT_OK (-1) and RESULT_CANCELED (0), so callers can
     * tell a cancelled dialog apart.
     */
    public static final int RESULT_ROUTE_CHANGED_WITH_DEFAULT_PREFERENCES = 1794;

    private static final String EXTRA_RESULT_DESTINATION = "result.destination";
    private static final String EXTRA_RESULT_MULTI_ROUTE_SETTINGS = "result.multi_route_settings";

    /**
     * The title is the "waypoint_to" string, then ": ", then the destination name. Route types and
     * destination travel wrapped in DataChunkParcelable, while the settings go in directly as a
     * Parcelable.
     */
    public static Intent createIntent(Context context, FavoriteLocation destination, RouteTypeList routeTypes, MultiRouteSettings selectedSettings) {
        return new Intent(context, RouteSettingsPreviewActivity.class)
                .putExtra(EXTRA_DIALOG_TITLE, context.getString(R.string.waypoint_to) + ": " + destination.getName())
                .putExtra(EXTRA_ROUTE_TYPES, DataChunkParcelable.wrap(routeTypes))
                .putExtra(EXTRA_DESTINATION, DataChunkParcelable.wrap(destination))
                .putExtra(EXTRA_MULTI_ROUTE_SETTINGS, selectedSettings);
    }

    @Override
    public void onCancelled() {
        setResult(RESULT_ROUTE_CHANGED_WITH_DEFAULT_PREFERENCES);
        finish();
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CHANGE_PREFERENCES && resultCode == RESULT_OK) {
            MultiRouteSettings result = RouteSettingsPreferenceActivity.getResultSettings(data);
            onSettingsConfirmed(result);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog is shown only on first creation; after recreation the fragment manager
        // restores it.
        if (savedInstanceState == null) {
            Intent intent = getIntent();

            final RouteSettingsDialog dialog = RouteSettingsDialog.newInstance(
                    RouteTypeList.fromBundle(DataChunkParcelable.fromIntent(intent, EXTRA_ROUTE_TYPES)),
                    (MultiRouteSettings) getIntent().getParcelableExtra(EXTRA_MULTI_ROUTE_SETTINGS),
                    intent.getStringExtra(EXTRA_DIALOG_TITLE));

            dialog.show(getSupportFragmentManager(), "dialog");
        }
    }

    /**
     * Uses the current route types and the core's default settings.
     */
    public static Intent createIntentWithDefaults(AbstractCoreService core,
                                                  FavoriteLocation destination) {
        return RouteSettingsPreviewActivity.createIntent(
                core,
                destination,
                core.syncManager.remoteDataManager.getItem(),
                new MultiRouteSettings(core));
    }

    public static Intent createIntentForRouteType(AbstractCoreService core,
                                                  FavoriteLocation destinationLocation,
                                                  int type) {
        RouteTypeList routeTypes = core.syncManager.remoteDataManager.getItem();

        final MultiRouteSettings routeSettings = new MultiRouteSettings(core);

        // Replaces the default trip type with the id that findIdByType finds for the requested
        // type in the current route types.
        routeSettings.tripType = routeSettings.findIdByType(routeTypes, type);

        return RouteSettingsPreviewActivity.createIntent(
                core,
                destinationLocation,
                routeTypes,
                routeSettings);
    }

    @Override
    public void onSettingsConfirmed(MultiRouteSettings settings) {
        // The destination is sent back still wrapped, exactly as received, so that
        // applyResultIntent can parse it with the result key.
        setResult(RESULT_OK,
                new Intent()
                        .putExtra(
                                EXTRA_RESULT_MULTI_ROUTE_SETTINGS,
                                settings)
                        .putExtra(
                                EXTRA_RESULT_DESTINATION,
                                (DataChunkParcelable) getIntent().getParcelableExtra(EXTRA_DESTINATION))
        );
        finish();
    }

    /**
     * Expects an intent produced by onSettingsConfirmed; both result keys are read from it.
     */
    public static void applyResultIntent(AbstractCoreService core, Intent intent) {
        FavoriteLocation destination = FavoriteLocation.parse(
                DataChunkParcelable.fromIntent(intent, EXTRA_RESULT_DESTINATION));

        MultiRouteSettings settings = (MultiRouteSettings) intent.getParcelableExtra(EXTRA_RESULT_MULTI_ROUTE_SETTINGS);

        applyRouteSettings(core, destination, settings);
    }

    public static void applyRouteSettings(AbstractCoreService core, FavoriteLocation destination, MultiRouteSettings settings) {
        // The route state is reset before the core is configured for the new destination and
        // before the tentative route is set.
        core.getRouteController().resetRouteState();
        core.onConfigure(destination);

        Waypoint waypoint = destination.location;
        RouteTypeList routeTypes = core.syncManager.remoteDataManager.getItem();
        // The trip type is resolved against the current route types, and the request is built from
        // the destination's waypoint.
        RouteRequest request =
                settings.createRequest(waypoint, settings.getType(routeTypes), routeTypes);

        ClientEventLogger.getInstance().logToServer(LogCategory2.SMART_POINTS, "DeclarationChanged", "%s, handleResult", TAG);

        core.getRouteController().setTentativeRoute(request);
    }

}
