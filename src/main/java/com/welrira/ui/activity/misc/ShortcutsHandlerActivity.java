/*
 * Turns a launcher shortcut into a navigation run. On the first service bind, a stored favorite
 * location in the intent opens the route settings preview directly. Without one, the search
 * address extra is resolved through a FreeSearchOperation on the job executor behind a please-wait
 * message, and the resolved location opens the same preview. An OK result from the preview applies
 * its settings and starts the download-and-navigate screen. Result 1794 routes the stored
 * destination with default settings instead, any other result finishes, and the return of the
 * navigate screen also finishes.
 */
package com.welrira.ui.activity.misc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.core.RouteSettingsPreviewActivity;

import app.listing.BaseActivity;
import app.map.di.MapIntentFactory;
import app.job.JobExecutor;
import app.request.FreeSearchOperation;
import app.resources.StringResources;
import app.model2.FavoriteLocation;
import app.ui.ScreenMarker;
import app.util.CompressedPayload;
import com.welrira.ui.workflow.util.MultiRouteSettings;
import app.listing.FavoriteLocationCallback;

public class ShortcutsHandlerActivity extends BaseActivity implements ScreenMarker {

    /**
     * Makes the launch run once even if onServiceBound runs again; it is saved in
     * onSaveInstanceState and restored in onCreate so a recreated activity does not open a second
     * preview.
     */
    public boolean launchedOnce;

    /**
     * Not assigned in the shown code. It must be set before a preview result is handled, since
     * both the OK path and handleOfflineMapResult call it.
     */
    public MapIntentFactory exportIntentProvider;

    @Override
    public void onServiceBound(boolean wasCreated, ContextService service) {
        super.onServiceBound(wasCreated, service);

        if (this.launchedOnce) {
            return;
        }

        // Set before anything is launched, so a later bind returns at the guard even if this one
        // starts nothing.
        this.launchedOnce = true;

        final Intent intent = getIntent();

        // Holds the compressed encoding written by createShortcutIntent. A search shortcut lacks
        // it and gives null, which selects the search branch.
        final FavoriteLocation favoriteLocation = FavoriteLocation.parse(CompressedPayload.decode(
                intent.getStringExtra(EXTRA_FAVORITE_LOCATION)));

        if (favoriteLocation != null) {
            int mainRouteKind = intent.getIntExtra(EXTRA_ROUTE_KIND,
                    DEFAULT_ROUTE_KIND);
            stage:
            {
                final ContextService contextService = this.getContextService();
                // Leaves the labeled block without starting the preview when no context service is
                // bound.
                if (contextService == null) break stage;
                startActivityForResult(RouteSettingsPreviewActivity.createIntentForRouteType(contextService, favoriteLocation, mainRouteKind),
                        RC_ROUTE_SETTINGS_PREVIEW);
            }
        } else {
            final String searchQuery = intent.getStringExtra(EXTRA_GPS_SEARCH_ADDRESS);
            final String routeKindText = intent.getStringExtra(EXTRA_GPS_SEARCH_CATEGORY);
            // The category extra is text holding a decimal integer: "3" gives route kind 3, and a
            // missing extra gives the default 1.
            final int routeKind = routeKindText != null ?
                    Integer.parseInt(routeKindText) :
                    DEFAULT_ROUTE_KIND;
            final JobExecutor tasks = service.getJobExecutor();
            // Runs once the search resolves; routeKind is captured from this bind so the preview
            // uses the shortcut's kind.
            final FavoriteLocationCallback resolveTask = new FavoriteLocationCallback(this, searchQuery) {
                @Override public void onLocationResolved(FavoriteLocation location) {
                    startRouteSettingsPreview(ShortcutsHandlerActivity.this, location, routeKind);
                }
            };
            final FreeSearchOperation request = new FreeSearchOperation(service, searchQuery);

            tasks.executeWithWait(resolveTask, request, null,
                    tasks.context.getString(StringResources.please_wait), this, 0l);
        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case RC_ROUTE_SETTINGS_PREVIEW:
            if (resultCode == Activity.RESULT_OK) {
                final ContextService contextService = getContextService();

                // Preview settings are applied before the navigate screen starts, so that screen
                // runs with them.
                RouteSettingsPreviewActivity.applyResultIntent(contextService, data);

                startActivityForResult(exportIntentProvider.createDownloadAndNavigateIntent()
                        .putExtra(EXTRA_EXPORTED, true), RC_NAVIGATE);
            } else if (resultCode == RESULT_OFFLINE_MAP_DOWNLOAD) {
                handleOfflineMapResult();
            } else {
                finish();
            }

            break;

        // The navigate screen's result code is ignored; its return always ends this activity.
        case RC_NAVIGATE:
            finish();
            break;

        default:
            super.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The launcher shortcut that drives to the location: it opens the exported
     * ExternalShortcutsHandlerActivity, which hands the extras on to this activity.
     */
    public static Intent createShortcutIntent(String packageName, FavoriteLocation location, int routeKind) {
        return new Intent(Intent.ACTION_MAIN)
                .setClassName(packageName, ExternalShortcutsHandlerActivity.class.getName())
                .putExtra(EXTRA_FAVORITE_LOCATION, CompressedPayload.encode(location))
                .putExtra(EXTRA_ROUTE_KIND, routeKind);
    }

    /**
     * The preview was closed without a choice: the shortcut's stored destination is routed with
     * the default preferences for its route kind and navigation starts. A search shortcut has no
     * stored destination and ends here. Does nothing while no context service is bound.
     */
    public final void handleOfflineMapResult() {
        final ContextService contextService = getContextService();
        if (contextService == null) {
            return;
        }
        final Intent intent = getIntent();
        final FavoriteLocation destination = FavoriteLocation.parse(CompressedPayload.decode(
                intent.getStringExtra(EXTRA_FAVORITE_LOCATION)));
        if (destination == null) {
            finish();
            return;
        }
        final MultiRouteSettings settings = new MultiRouteSettings(contextService);
        // The trip type is looked up in the remote data item by the shortcut's route kind, which
        // is 1 when the extra is absent.
        settings.tripType = settings.findIdByType(contextService.syncManager.remoteDataManager.getItem(),
                intent.getIntExtra(EXTRA_ROUTE_KIND, DEFAULT_ROUTE_KIND));
        RouteSettingsPreviewActivity.applyRouteSettings(contextService, destination, settings);
        startActivityForResult(exportIntentProvider.createDownloadAndNavigateIntent()
                .putExtra(EXTRA_EXPORTED, true), RC_NAVIGATE);
    }

    /**
     * Static so the anonymous search callback can call it with the outer activity passed in. It
     * starts nothing when no context service is bound, and the result returns under the preview
     * request code.
     */
    public static void startRouteSettingsPreview(ShortcutsHandlerActivity activity,
            FavoriteLocation favoriteLocation, int mainRouteKind) {
        final ContextService contextService = activity.getContextService();

        if (contextService != null) {
            activity.startActivityForResult(RouteSettingsPreviewActivity.createIntentForRouteType(contextService, favoriteLocation, mainRouteKind),
                    RC_ROUTE_SETTINGS_PREVIEW);
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Restores the guard so a recreated activity does not launch a second time.
            launchedOnce = savedInstanceState.getBoolean(STATE_ONCE);
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(STATE_ONCE, launchedOnce);
    }

    private static final String STATE_ONCE = "state.once";

    private static final String EXTRA_FAVORITE_LOCATION = "shortcut.favoriteLocation";
    private static final String EXTRA_ROUTE_KIND = "shortcut.routeKind";
    private static final String EXTRA_GPS_SEARCH_ADDRESS = "gpsSearchAddress";
    private static final String EXTRA_GPS_SEARCH_CATEGORY = "gpsSearchCategory";
    private static final String EXTRA_EXPORTED = "extra.exported";

    private static final int DEFAULT_ROUTE_KIND = 1;
    private static final int RESULT_OFFLINE_MAP_DOWNLOAD = 1794;

    private static final int RC_ROUTE_SETTINGS_PREVIEW = 3075;
    private static final int RC_NAVIGATE = 3074;
}
