/*
 * Turns an incoming intent into the matching app screen. onCreate parses the data URI's query into
 * parsedIntent (point, radius, label, rank). proceedToMain then dispatches, first on the intent
 * action and otherwise on the data URI: app-scheme links, links DeepLinkHandler accepts,
 * path-keyed web links, geo: URIs and content URIs. Each of these ends in a search, route or
 * location screen opened over the main menu. Share-link tokens are resolved as a job on the task
 * host, and RequestResultHandler picks the screen from the reply. Screens started for result come
 * back through handleActivityResult, which opens the main menu.
 */
package com.welrira.ui.activity.core;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.menus.MainMenuActivity;
import com.welrira.ui.activity.menus.PostEmailStoredData;
import com.welrira.ui.activity.menus.ServerMessagesActivity;
import com.welrira.ui.activity.menus.settings.MyConsentsActivity;
import com.welrira.ui.activity.menus.settings.SettingsAccountServicesActivity;
import com.welrira.ui.workflow.util.MultiRouteSettings;
import com.welrira.utils.DataChunkParcelable;
import com.welrira.utils.freesearch.QueryParams;

import app.util.FormatUtils;
import app.util.ViewUtils;
import app.util.RouteLandmarkKt;
import app.map.di.MapIntentFactory;
import app.listing.SplashActivity;
import app.listing.BaseActivity;
import app.lib.base.ui.listing.ProgressRequestHandler;
import app.stats.ui.StatsNavigator;
import app.ui2.SliderMenuAction;
import app.job.JobExecutor;
import app.job.JobListener;
import app.job.JobFactory;
import app.ui3.CompatAlertBuilder;
import app.request.CancelableTask;
import app.request.TokenRequest;
import app.request.FreeSearchOperation;
import app.core.brand.Variant;
import app.model2.Waypoint;
import app.model2.FavoriteLocation;
import game.response.messages.PlaceResponse;
import app.geo2.GeoPoint;
import app.geo.GeoLocation;
import app.geo.GeoUriChecker;
import app.lib.deeplink.DeepLinkHandler;
import app.error.RemoteServiceError;
import app.error.ResourceError;
import app.resources.StringResources;
import app.analytics3.AnalyticsAction;
import app.analytics3.AnalyticsScreen;
import app.core.service.AbstractCoreService;
import app.network.session.NetworkErrorPresenter;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import common.web.links.util.WebLinkChecks;

public class IntentsHandlerActivity extends SplashActivity
        implements JobFactory {
    /**
     * Built in onCreate from the data URI's query and left null when the intent has no data;
     * proceedToMain reads it only after finding data present.
     */
    public GeoLocation parsedIntent;
    /**
     * Restored from the saved-instance bundle in onCreate and written back under the same
     * state.location key in onSaveInstanceState.
     */
    public FavoriteLocation savedLocation;

    /**
     * Builds the search, zoom, location and download-and-navigate intents that this activity opens
     * over the main menu.
     */
    public MapIntentFactory searchIntentFactory;

    /**
     * Static entry point that delegates to openRouteInternal on the given activity.
     */
    public static void openRoute(IntentsHandlerActivity activity, Waypoint point, int rank) {
        activity.openRouteInternal(point, rank);
    }

    /**
     * Returns the intent only if it resolves to an activity in this app's own package; null input,
     * an unresolvable intent or a foreign package all give null.
     */
    private Intent ownActivityIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        ComponentName component = intent.resolveActivity(getPackageManager());
        if (component == null || !getPackageName().equals(component.getPackageName())) {
            return null;
        }
        // URI grant flags are cleared so that forwarding the nested intent does not pass read,
        // write, persistable or prefix URI grants along with it.
        intent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        return intent;
    }

    /**
     * Accepts only http and https schemes, in any letter case; null, an empty string or a URI
     * without a scheme all return false.
     */
    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            // Message page, statistics and setting change screens return to the main menu
            case 4353:
            case 4354:
            case 4355:
                startActivity(MainMenuActivity.Companion.createIntent(this, (PostEmailStoredData) null, null));
                finish();
                break;
            default:
                // Any other request code goes to the base class unchanged.
                super.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void proceedToMain() {
        // Actions are checked first, and every matching branch returns, so the data URI below is
        // read only for intents whose action matches none of them.
        final String action = this.getIntent().getAction();
        String text = "";

        if ("action.show".equals(action)) {
            try {
                // If decoding fails, text stays empty, isWebUrl rejects it and the user is
                // returned to main.
                text = URLDecoder.decode(this.getIntent().getStringExtra("extra.uri"), "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            }
            // Only http or https addresses reach the web view; for example a file: URI falls back
            // to returnToMain.
            if (!isWebUrl(text)) {
                returnToMain();
                return;
            }
            // Request code 4353 brings this screen's result to handleActivityResult, which opens
            // the main menu and finishes.
            SimpleWebViewActivity.startForResult(this, text, 4353);
            return;
        } else if ("action.buy".equals(action)) {
            AnalyticsScreen screen = AnalyticsScreen.GCM;
            AnalyticsAction event = AnalyticsAction.BUY;
            openMainMenu(SettingsAccountServicesActivity.createIntent(this, 1, true));
            // Unlike the popup and message branches, this branch finishes the handler after
            // opening account services.
            finish();
            return;
        } else if ("action.popup".equals(action)) {
            String message = this.getIntent().getStringExtra("extra.popup.message");
            Intent intent = MainMenuActivity.Companion.createIntent(this, (PostEmailStoredData) null, null);
            // The main menu receives the message as popup.message; this branch does not finish the
            // activity.
            intent.putExtra("popup.message", message);
            startActivity(intent);
            return;
        }  else if ("action.show.navi.message".equals(action)) {
            // When the message id extra is missing, ServerMessagesActivity receives -1.
            openMainMenu(ServerMessagesActivity.createIntent(this, this.getIntent().getLongExtra("extra.message.id", -1L)));
            return;
        } else if ("action.stats".equals(action)) {
            Variant variant = Variant.fromKey(getAppVariant());
            // With no known variant the stats URL is null and the title falls back to the main
            // menu statistics entry.
            String statsBaseUrl = variant != null ? variant.key : null;

            int screenTitle = variant != null ? variant.statsEvent.titleResId : SliderMenuAction.MAIN_MENU_STATISTICS.titleResId;
            Uri uri = null;
            if (this.getIntent().hasExtra("extra.uri")) {
                uri = this.getIntent().getParcelableExtra("extra.uri");
            }
            // Request code 4354 routes the stats result back through handleActivityResult to the
            // main menu.
            StatsNavigator.startStatsForResult(this, getString(screenTitle), statsBaseUrl, 4354, uri);
            return;
        } else if ("action.show.settings".equals(action)) {
            String message = this.getIntent().getStringExtra("extra.popup.message");
            // The nested screen intent goes through ownActivityIntent, so one that resolves
            // outside this package reaches the main menu as a null extra.
            Intent showScreenIntent = ownActivityIntent(this.getIntent().getParcelableExtra("extra.settings.screen"));
            Intent intent = MainMenuActivity.Companion.createIntent(this, (PostEmailStoredData) null, null);
            intent.putExtra("popup.message", message);
            intent.putExtra("extra.show.screen.intent", showScreenIntent);
            startActivity(intent);
            return;
        } else if ("action.settings.change".equals(action)) {
            // Request code 4355 returns the settings change result to the main menu.
            SettingChangeActivity.start(this, 4355, this.getIntent().getParcelableExtra("extra.setting.prompt"));
            return;
        } else if ("com.welrira.bluetooth.BluetoothAutostartReceiver.ACTION_SETTINGS_AUTOSTART".equals(action)) {
            // The nested intent is filtered the same way as in the show-settings branch before it
            // is opened.
            Intent showScreenIntent = ownActivityIntent(this.getIntent().getParcelableExtra("extra.settings.screen"));
            openMainMenu(showScreenIntent);
            return;
        } else if ("action.show.location".equals(action)) {
            Uri uri = null;
            if (this.getIntent().hasExtra("extra.uri")) {
                uri = this.getIntent().getParcelableExtra("extra.uri");
            }
            // With no URI extra nothing is opened and the activity stays as it is.
            if (uri != null) {
                showLocation(uri);
            }
            return;
        }

        Uri data = this.getIntent().getData();

        // An intent with no recognised action and no data shows an alert, and tapping OK returns
        // to main.
        if (data == null) {
            new CompatAlertBuilder(this).setMessage(R.string.empty_data).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    IntentsHandlerActivity.this.returnToMain();
                }
            }).show();
            return;
        }

        // Links in the app's own scheme go to account services when the host is the open-market
        // host, and to the plain main menu otherwise; either way the handler finishes.
        if (this.getString(R.string.deep_link_scheme).equals(data.getScheme())) {
            if (this.getString(R.string.deep_link_open_market).equals(data.getHost())) {
                AnalyticsScreen screen = AnalyticsScreen.GCM;
                AnalyticsAction event = AnalyticsAction.BUY;
                openMainMenu(SettingsAccountServicesActivity.createIntent(this, 1, true));
            } else {
                MainMenuActivity.Companion.start(this);
            }
            finish();
        } else {
            // The callback opens the main menu over the intent it is given, or opens the main menu
            // alone when given null, and finishes in both cases.
            final DeepLinkHandler callback = new DeepLinkHandler(this, intent -> {
                if (intent != null) {
                    openMainMenu(intent);
                } else {
                    MainMenuActivity.Companion.start(IntentsHandlerActivity.this);
                }
                finish();
            });
            // When DeepLinkHandler does not take the URI, the fallback below uses parsedIntent,
            // which onCreate built from the data URI it read from this intent.
            if (!callback.handleUri(data, this.getIntent())) {
                String address = parsedIntent.label;
                if (address == null) {
                    address = "";
                }
                QueryParams params;
                // Search, point and view links become a search query keyed by the label, plus a
                // favourite location when the link carried coordinates.
                if (WebLinkChecks.hasPathSegment(data, "search") || WebLinkChecks.hasPathSegment(data, "point") || WebLinkChecks.hasPathSegment(data, "view")) {
                    FavoriteLocation location = null;
                    Waypoint point = parsedIntent.geoPoint;
                    // A blank q label falls back to the waypoint's own name.
                    if (FormatUtils.isBlankText(address) && point != null) {
                        address = point.getName();
                    }
                    if (point != null) {
                        location = new FavoriteLocation(null, point);
                    }
                    params = new QueryParams(address, null, location, null);
                } else if (WebLinkChecks.hasPathSegment(data, "navigate")) {
                    int rank = parsedIntent.rank;
                    Waypoint location = parsedIntent.geoPoint;
                    if (location != null) {
                        openRouteInternal(location, rank);
                    } else {
                        // The free search runs behind a please-wait progress;
                        // ProgressRequestHandler receives the address and the rank for the result.
                        JobExecutor taskHost = getTaskHost();
                        taskHost.executeWithWait(new ProgressRequestHandler(this, this, address, rank), new FreeSearchOperation(getContextService(), address),
                                null, taskHost.context.getString(StringResources.please_wait), this, 0L);
                    }
                    return;
                } else {
                    boolean korporacjaIntent = false;

                    if (WebLinkChecks.isTrustedHost(data) && WebLinkChecks.isTrustedScheme(data)) {
                        String path = data.getPath();
                        // Because && binds tighter than ||, each prefix test has its own null
                        // check; for example /kup-abonament/x matches.
                        korporacjaIntent = path != null && path.startsWith("/kup-google-play") || path != null && path.startsWith("/kup-abonament");
                    }

                    if(korporacjaIntent) {
                        openMainMenu(SettingsAccountServicesActivity.createIntent(this, 1, true));
                        return;
                    }

                    // Share links need a non-blank path because showLocation uses the last path
                    // segment as the token.
                    if (WebLinkChecks.isTrustedHost(data) && "share.example".equals(data.getHost()) && FormatUtils.isNotBlank(data.getPath())) {

                        showLocation(data);
                        return;

                    }

                    boolean zgodyIntent = false;

                    if (WebLinkChecks.isTrustedHost(data) && WebLinkChecks.isTrustedScheme(data)) {
                        String path = data.getPath();
                        // Any path starting with /zgody, such as /zgody/edit, opens the consents
                        // screen.
                        zgodyIntent = path != null && path.startsWith("/zgody");
                    }

                    if(zgodyIntent) {
                        openMainMenu(new Intent(this, MyConsentsActivity.class));
                        return;
                    }

                    if (GeoUriChecker.isGeoUri(data)) {
                        String description = null;
                        // The split limit is 3; for example geo:52.2,21.0?q=Cafe has the
                        // scheme-specific part 52.2,21.0?q=Cafe, which gives [52.2, 21.0, q=Cafe].
                        String[] simpleGeocodeParts = data.getSchemeSpecificPart().split(",|\\?", 3);
                        try {
                            double lat = FormatUtils.isEmpty(simpleGeocodeParts[0]) ? 0 : Double.parseDouble(simpleGeocodeParts[0]);
                            double lon = FormatUtils.isEmpty(simpleGeocodeParts[1]) ? 0 : Double.parseDouble(simpleGeocodeParts[1]);

                            // A third part means a query follows; its q value becomes the
                            // description.
                            if (simpleGeocodeParts.length > 2) {
                                String query = Uri.decode(data.getEncodedQuery());
                                try {
                                    String[] queryParts = query.split("&");
                                    for (String queryPart : queryParts) {
                                        try {
                                            String[] variableBits = queryPart.split("=");
                                            String variableName = variableBits[0];
                                            if (variableBits.length > 1) {
                                                String variableValue = variableBits[1];
                                                if ("z".equals(variableName)) {
                                                    Float.parseFloat(variableValue);
                                                } else if ("q".equals(variableName)) {
                                                    description = variableValue;
                                                }
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }

                            // Without a q label, the coordinates are used; for example 52.2 and
                            // 21.0 format as 52.200000, 21.000000.
                            if (FormatUtils.isBlankText(description) && !Double.isNaN(lon) && !Double.isNaN(lat)) {
                                description = String.format("%f, %f", lat, lon);
                            }
                        } catch (NumberFormatException e) {
                        }

                        if (description != null) {
                            text = description;
                        }
                    } else {
                        // Other URIs are read through the content resolver, taking the data4 and
                        // data7 columns of the first row; with no row, text stays empty.
                        final Cursor cursor = this.getContentResolver().query(data, new String[]{
                                "data4", "data7"
                        }, null, null, null);

                        if (cursor != null && cursor.moveToFirst()) {
                            // The two columns are joined with a single space.
                            text = cursor.getString(cursor.getColumnIndex("data4")) + ' ' + cursor.getString(cursor.getColumnIndex("data7"));
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    // \r\n is tried before the single characters, so a Windows line break becomes
                    // one space, not two.
                    text = text.replaceAll("\r\n|\r|\n", " ");

                    params = new QueryParams(text, null, null, null);
                }

                float radius = parsedIntent.radius;
                // A radius that WebLinkChecks rejects becomes NaN, which selects the plain
                // search-results intent instead of the zoom one.
                if (!WebLinkChecks.isValidNumber(radius)) {
                    radius = Float.NaN;
                }
                final Intent outputIntent;

                if (Float.isNaN(radius)) {
                    outputIntent = searchIntentFactory.createSearchResultsIntent(params, null);
                } else {
                    outputIntent = searchIntentFactory.createSearchResultsZoomIntent(params, null, radius);
                }

                // Every search intent opened here carries extra.exported set to true, like the
                // route and location intents elsewhere in this class.
                openMainMenu(outputIntent.putExtra("extra.exported", true));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedState) {

        ViewUtils.setup(this);

        super.onCreate(savedState);

        // Only recreated instances restore savedLocation; on a fresh start it stays null.
        if (savedState != null) {
            savedLocation = FavoriteLocation.parse(DataChunkParcelable.fromBundle(savedState, "state.location"));
        }

        final Uri uri = this.getIntent().getData();

        if (uri != null) {

            String label = null;
            double lat = Double.NaN, lon = Double.NaN;
            // Defaults apply when a parameter is absent: radius 1, rank 1, and NaN coordinates,
            // which means no point.
            float radius = 1f;
            int rank = 1;

            // Query parameters: z - zoom, q - label, lat/lon - position, type - rank
            String query = Uri.decode(uri.getEncodedQuery());
            try {
                // For example ?lat=52.2&lon=21&type=2&q=Home yields point (52.2, 21), rank 2,
                // label Home and radius 1.
                final String[] queryParts = query.split("&");
                for (String queryPart : queryParts) {
                    try {
                        final String[] variableBits = queryPart.split("=");
                        final String variableName = variableBits[0];
                        if (variableBits.length > 1) {
                            String variableValue = variableBits[1];
                            if ("z".equals(variableName)) {
                                // An unparsable z is caught by the per-part catch, so the radius
                                // keeps its earlier value.
                                radius = Float.parseFloat(variableValue);
                            } else if ("q".equals(variableName)) {
                                label = variableValue;
                            } else if ("lat".equals(variableName)) {
                                try {
                                    lat = Double.parseDouble(variableValue);
                                } catch (NumberFormatException e) {
                                }
                            } else if ("lon".equals(variableName)) {
                                try {
                                    lon = Double.parseDouble(variableValue);
                                } catch (NumberFormatException e) {
                                }
                            } else if ("type".equals(variableName)) {
                                try {
                                    // An unparsable type resets the rank to 1.
                                    rank = Integer.parseInt(variableValue);
                                } catch (NumberFormatException e) {
                                    rank = 1;
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }

            GeoPoint geoPoint = null;
            // A point is created only when both lat and lon parsed; a lone lat gives a null point.
            if (!Double.isNaN(lat) && !Double.isNaN(lon)) {
                geoPoint = new GeoPoint(lat, lon);
            }

            parsedIntent = new GeoLocation(geoPoint, radius, label, rank);
        }
    }

    @Override
    public void onPause() {
        JobExecutor taskExecutor = this.getTaskHost();
        if (taskExecutor != null) {
            // The listener is detached while paused; the task host may be null at this point,
            // hence the check.
            taskExecutor.removeListener(this);
        }

        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("state.location", DataChunkParcelable.wrap(savedLocation));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the progress overlay that showLocation makes visible.
        findViewById(R.id.progressLayout).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onServiceBound(boolean isReady, ContextService service) {
        super.onServiceBound(isReady, service);
        // The connector is attached only after the base class has handled the binding.
        service.getConnector().attach(this, false);
    }

    public final void showLocation(Uri uri) {
        findViewById(R.id.progressLayout).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.progress_text)).setText(R.string.please_wait);
        final TokenRequest request = new TokenRequest(uri.getLastPathSegment());
        // The activity is passed as the JobFactory, so the reply is handled by the listener that
        // createListener returns.
        getTaskHost().executeJob(request, this);
    }

    public final void openRouteInternal(Waypoint point, int rank) {
        AbstractCoreService service = getContextService();
        service.getRouteController().setTentativeRoute(new MultiRouteSettings(this).createRequest(point, rank, service.syncManager.remoteDataManager.getItem()));
        openMainMenu(searchIntentFactory.createDownloadAndNavigateIntent().putExtra("extra.exported", true));
    }

    @Override
    public <V, T extends CancelableTask<V>> JobListener<V, T> createListener(T source) {
        // A new RequestResultHandler is created for each job; its type is cast unchecked to the
        // caller's generic types.
        return (JobListener<V, T>) new RequestResultHandler();
    }

    @Override
    public <V, T extends CancelableTask<V>> void runJob(String taskId, boolean canceled, T task) {
    }

    @Override
    public Intent createNextIntent() {
        return null;
    }

    /**
     * Turns a token lookup reply into the next screen, and turns a failure into a toast or the
     * main menu.
     */
    public class RequestResultHandler extends BaseActivity.ContextCallback {
        @Override
        public void onFailed(CancelableTask source, ResourceError error) {
            final TokenRequest call = (TokenRequest) source;
            RemoteServiceError detail = error instanceof RemoteServiceError ? (RemoteServiceError) error : null;
            // A remote error with errno 69 goes quietly to the main menu; every other failure
            // shows a toast and returns to main.
            if (detail != null && detail.detail.getErrno() == 69) {
                showMainMenu();
            } else {
                NetworkErrorPresenter.showToast(error, IntentsHandlerActivity.this, toastAbove);
                IntentsHandlerActivity.this.returnToMain();
            }
        }

        public final void showMainMenu() {
            MainMenuActivity.Companion.start(IntentsHandlerActivity.this);
            IntentsHandlerActivity.this.finish();
        }

        @Override
        public void onSuccess(CancelableTask source, Object resultObj) {
            TokenRequest call = (TokenRequest) source;
            PlaceResponse result = (PlaceResponse) resultObj;

            // The payload's token.type selects the screen: 1 opens a map location, 2 opens a web
            // page, and any other value opens the main menu.
            final int tokenType = (Integer) result.getPayload().entries.get("token.type");
            switch (tokenType) {
                case 1: {
                    final Waypoint destination = RouteLandmarkKt.toWaypoint(result);
                    // A reply that does not convert to a waypoint falls back to the main menu.
                    if (destination == null) {
                        showMainMenu();
                    } else {
                        final FavoriteLocation location = new FavoriteLocation(null, destination);
                        // The context service receives the location only when it is bound.
                        if (IntentsHandlerActivity.this.getContextService() != null) {
                            IntentsHandlerActivity.this.getContextService().onConfigure(location);
                        }
                        IntentsHandlerActivity.this.openMainMenu(searchIntentFactory.createLocationIntent(location, location).putExtra("extra.exported", true));
                        // Opening the main menu left the map's domain that the intent entered; the
                        // map screen opens over the main menu in its own again, with its component.
                        ((app.domain.DomainStateManager) modelState).changeDomain(app.domain.Screen._MAIN, app.domain.Screen.MAP);
                    }
                    break;
                }
                case 2: {
                    // Type 2 opens the payload's display.location.url in the simple web view over
                    // the main menu.
                    IntentsHandlerActivity.this.openMainMenu(SimpleWebViewActivity.createIntent(IntentsHandlerActivity.this, (String)
                            result.getPayload().entries.get("display.location.url"), true));
                    break;
                }
                default: {
                    showMainMenu();
                    break;
                }
            }
        }
    }
}
