package com.welrira.ui.activity.menus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.services.map.RouteRepresentation;
import com.welrira.ui.activity.menus.settings.ServiceCodeActions;
import com.welrira.ui.utils.PointListItem;
import com.welrira.utils.freesearch.QueryParams;

import app.core.service.AbstractCoreService;
import app.dialogs.RouteDetailsDialog;
import app.dialogs.RouteMemoryDialog;
import app.job.JobExecutor;
import app.job.JobFactory;
import app.job.JobListener;
import app.logs.wrapper.LogEventSender;
import app.map.di.MapIntentFactory;
import app.request.CancelableTask;
import app.request.CodeRequest;
import app.routes.actions.RouteActionRequest;
import app.search.list.AddHomeAction;
import app.search.list.PointAction;
import app.tripplanner.DiagnosticListFragment;
import app.tripplanner.RouteListFragment;
import app.ui.dialogs.MainMenuCallbacks;
import app.ui.dialogs.MainMenuPagerAdapter;
import app.ui.dialogs.PointMenuDialog;
import app.dialogs.RouteMemoryDialog;
import app.dialogs.ServiceCodeInfoDialog;
import app.ui2.MainMenuHandler;
import app.ui2.SliderMenuAction;
import app.ui2.SliderMenuHelper;
import app.ui3.CompatAlertBuilder;
import app.util.FormatUtils;
import app.workflow.CommonWorkflowActivity;

import kotlin.Unit;
import unnamed.PostRegistrationClickListener;
import kotlin.jvm.functions.Function0;

/**
 * The main menu: the slider menu, the pager of suggested points and stored routes, and the
 * forwarding of what the starting screen handed on (a follow-up intent, a screen to show, a popup
 * message, the post-registration message and a service code answer).
 */
public class MainMenuActivity extends CommonWorkflowActivity implements SliderMenuAction.Executor,
        DiagnosticListFragment.PointListListener, RouteListFragment.RouteListener, RouteDetailsDialog.RouteListener, JobFactory,
        ServiceCodeActions.ServiceCodeHost, app.ui.points.PointEditDialog.PointSavedListener {

    public static final String OPEN_ACTION = "com.welrira.ui.activity.menus.MainMenuActivity.ACTION_OPEN";
    public static final String EXTRA_ACTION_INTENT = "extra.action.intent";
    public static final String EXTRA_SHOW_SCREEN_INTENT = "extra.show.screen.intent";
    public static final String EXTRA_POPUP_MESSAGE = "popup.message";
    public static final String EXTRA_POST_EMAIL_DATA = "post.email.data";
    public static final String EXTRA_SERVICE_CODE_DATA = "extra.service.code.data";

    public static final Companion Companion = new Companion();
    public static final Launcher launcher = new Launcher();

    /**
     * Opens the map screens; set by the activity's injector.
     */
    public MapIntentFactory intentFactory;

    public SliderMenuHelper sliderMenu;
    public MainMenuHandler menuHandler;
    public ServiceCodeActions serviceCodeActions;
    public Function0<Unit> pendingAction;
    /**
     * Set when the menu is opened with nothing to show on top (the app's start, the floating
     * icon): once the service is bound, a route being navigated is shown on the map again.
     */
    public boolean continueRoute;

    public void setMapDataSource(MapIntentFactory intentFactory) {
        this.intentFactory = intentFactory;
    }

    public static ServiceCodeActions controllerOf(MainMenuActivity activity) {
        return activity.serviceCodeActions;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_menu_layout);
        menuHandler = new MainMenuHandler(this);
        serviceCodeActions = new ServiceCodeActions(this, this);
        sliderMenu = SliderMenuHelper.Companion.create(this, true);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new MainMenuPagerAdapter(this, getSupportFragmentManager()));
        // The map, the search and the search of the favourites open from the bar over the pages.
        findViewById(R.id.main_menu_map).setOnClickListener(view -> startActivity(intentFactory.createBrowseMapIntent()));
        findViewById(R.id.main_menu_search).setOnClickListener(view ->
                startActivity(intentFactory.createSearchIntent(new QueryParams(null, null, null, null), -1)));
        findViewById(R.id.main_menu_favorites).setOnClickListener(view -> startActivity(intentFactory.createFavoriteSearchIntent()));
        // A recreated screen has handed its extras on already.
        if (savedInstanceState == null) {
            handleExtras(getIntent());
            // After an upgrade (VersionStatusHandler) the first screen tells what is new, once.
            if (getPreferences().getBoolean(app.preferences.PrefKey.SHOW_WHATS_NEW_DIALOG)) {
                getPreferences().putBoolean(app.preferences.PrefKey.SHOW_WHATS_NEW_DIALOG, false);
                new app.dialog.WhatsNewDialog().show(getSupportFragmentManager(), "dialog");
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleExtras(intent);
    }

    /**
     * Starts the follow-up intent and the screen to show, then shows the popup message, the
     * post-registration message and the service code answer that came with the intent.
     */
    public final void handleExtras(Intent intent) {
        Intent actionIntent = intent.getParcelableExtra(EXTRA_ACTION_INTENT);
        if (actionIntent != null) {
            startActivity(actionIntent);
        }
        Intent showScreenIntent = intent.getParcelableExtra(EXTRA_SHOW_SCREEN_INTENT);
        if (showScreenIntent != null) {
            startActivity(showScreenIntent);
        }
        continueRoute = actionIntent == null && showScreenIntent == null;
        String popupMessage = intent.getStringExtra(EXTRA_POPUP_MESSAGE);
        if (FormatUtils.isNotBlank(popupMessage)) {
            new CompatAlertBuilder(this)
                    .setTitle(R.string.information)
                    .setView(CompatAlertBuilder.createMessageView(this, popupMessage))
                    .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                    .show();
        }
        PostEmailStoredData postEmailData = intent.getParcelableExtra(EXTRA_POST_EMAIL_DATA);
        if (postEmailData != null && FormatUtils.isNotBlank(postEmailData.email)) {
            CompatAlertBuilder builder = new CompatAlertBuilder(this);
            builder.setTitle(R.string.information)
                    .setView(CompatAlertBuilder.createMessageView(this, postEmailData.email))
                    .setNegativeButton(R.string.cancel, new PostRegistrationClickListener(0, this));
            // The enabled flag offers the services to buy.
            if (postEmailData.enabled) {
                builder.setPositiveButton(R.string.ok, new PostRegistrationClickListener(1, this));
            }
            builder.show();
        }
        ServiceCodeActions.ServiceCodeEntryData serviceCodeData = intent.getParcelableExtra(EXTRA_SERVICE_CODE_DATA);
        if (serviceCodeData != null) {
            serviceCodeActions.handleEntryData(serviceCodeData);
        }
    }

    @Override
    public void onServiceBound(boolean initial, ContextService service) {
        super.onServiceBound(initial, service);
        sliderMenu.updateOptions();
        // The points are listed as they are stored now.
        service.refreshList();
        // The pager made its pages before the service was bound: they get their lists now.
        for (android.support.v4.app.Fragment page : getSupportFragmentManager().getFragments()) {
            if (page instanceof RouteListFragment) {
                ((RouteListFragment) page).setAdapter(service.getRouteActionController().routeCache);
            } else if (page instanceof DiagnosticListFragment) {
                ((DiagnosticListFragment) page).updateAdapter(service.getListAdapter(), getItemListener());
            }
        }
        // The main menu's tutorial, on the first visit only (as the trip planner's).
        app.ui2.TutorialHelper.showActivityTutorial(this);
        // Opening the app while a route is navigated goes back to it: the route held (or kept from
        // the last run) is continued, one kept nowhere is downloaded again without alternatives.
        if (continueRoute) {
            continueRoute = false;
            if (service.getRouteController().isRouteMode()) {
                startActivity(intentFactory.createContinueIntent(service.getRouteController().hasRoute()));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open slider menu first.
        if (!sliderMenu.handleBackKey()) {
            super.onBackPressed();
        }
    }

    public AbstractCoreService getCoreService() {
        return getContextService();
    }

    /**
     * The log the point list reports its adapter changes to.
     */
    public LogEventSender getItemListener() {
        return (LogEventSender) lifecycleLogger;
    }

    @Override
    public void executeAction(SliderMenuAction action) {
        menuHandler.executeAction(action);
    }

    @Override
    public void onPointItemClick(PointListItem item) {
        startActivity(intentFactory.createLocationIntent(item.point, item.point));
    }

    @Override
    public void onPointItemLongClick(PointListItem item) {
        PointMenuDialog.newInstance(item.getAction() == PointAction.PointActionType.MY_SAVED_LOCATION, item,
                item.point.label != null).show(getSupportFragmentManager(), "point_menu_dialog");
    }

    /**
     * A point named from the point menu is listed at once among the favourites.
     */
    @Override
    public void onPointSaved(app.model2.FavoriteLocation favorite) {
        AbstractCoreService core = getCoreService();
        if (core != null) {
            core.refreshList();
        }
    }

    @Override
    public void onRouteItemClick(AddHomeAction item) {
        startActivity(intentFactory.createFavoritesIntent(R.string.add_home, R.string.home));
    }

    @Override
    public void onRouteClick(int position, RouteRepresentation route) {
        AbstractCoreService core = getCoreService();
        // The route can be planned only while the service is bound.
        if (core != null) {
            core.getRouteController().resetRouteState();
            core.getRouteController().setTentativeRoute(route.getDeclaration());
            startActivity(intentFactory.createDownloadAndNavigateIntent());
        }
    }

    @Override
    public void onRouteLongClick(int position, RouteRepresentation route) {
        AbstractCoreService core = getCoreService();
        if (core == null) {
            return;
        }
        // The dialog takes the request back by its id (as the web trip dialog does).
        RouteActionRequest request = new RouteActionRequest(core.getRouteActionController(), route);
        core.getRouteActionController().pendingActions.put(request.id, request);
        // A stored route can be renamed; the route in memory can be copied, unless it has only
        // its destination.
        RouteMemoryDialog.RouteMemoryType type = route.hasDetails() ? RouteMemoryDialog.RouteMemoryType.ROUTE_STORED
                : route.getDeclaration().routePoints.items.length > 1 ? RouteMemoryDialog.RouteMemoryType.ROUTE_MEMORY
                : RouteMemoryDialog.RouteMemoryType.ROUTE_MEMORY_ONE_POINT;
        RouteMemoryDialog dialog = new RouteMemoryDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("param.action_id", request.id);
        bundle.putInt("param.config_ordinal", type.ordinal());
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "route_memory_dialog");
    }

    /**
     * The stored route's details: Navigate (or its countdown) shows the route on the map, Change
     * opens it in the planner.
     */
    @Override
    public void onRouteSelected(RouteDetailsDialog.RouteMode routeMode, RouteRepresentation route) {
        AbstractCoreService core = getCoreService();
        if (core == null) {
            return;
        }
        if (routeMode == RouteDetailsDialog.RouteMode.CHANGE) {
            core.getRouteActionController().editRoute(route, this);
        } else {
            core.getRouteActionController().removeRoute(route);
            startActivity(intentFactory.createDownloadAndDisplayIntent());
        }
    }

    @Override
    public <V, T extends CancelableTask<V>> JobListener<V, T> createListener(T task) {
        // Only the service code answers come back to this screen.
        if (task instanceof CodeRequest) {
            return (JobListener<V, T>) (JobListener) new MainMenuCallbacks(this);
        }
        return null;
    }

    @Override
    public <V, T extends CancelableTask<V>> void runJob(String label, boolean showDialog, T task) {
    }

    @Override
    public ServiceCodeInfoDialog.ServiceCodeDialogHost getResponseListener() {
        return serviceCodeActions;
    }

    @Override
    public JobExecutor getRequestController() {
        return getTaskHost();
    }

    @Override
    public Function0<Unit> getPendingAction() {
        return pendingAction;
    }

    @Override
    public void setPendingAction(Function0<Unit> pendingAction) {
        this.pendingAction = pendingAction;
    }

    /**
     * The intents that open the main menu.
     */
    public static final class Companion {

        public String getOpenAction() {
            return OPEN_ACTION;
        }

        /**
         * Either data may be null; each one given is shown once the menu is open.
         */
        public Intent createIntent(Context context, PostEmailStoredData postEmailData,
                ServiceCodeActions.ServiceCodeEntryData serviceCodeData) {
            return new Intent(context, MainMenuActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra(EXTRA_POST_EMAIL_DATA, postEmailData)
                    .putExtra(EXTRA_SERVICE_CODE_DATA, serviceCodeData);
        }

        /**
         * Opens the main menu, then the screen to show, then the follow-up intent.
         */
        public Intent createIntent(Context context, Intent showScreenIntent, Intent actionIntent) {
            return new Intent(context, MainMenuActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra(EXTRA_SHOW_SCREEN_INTENT, showScreenIntent)
                    .putExtra(EXTRA_ACTION_INTENT, actionIntent);
        }

        /**
         * The main menu shows the search start view first: no other screen is opened on top.
         */
        public Intent searchInitialView() {
            return null;
        }

        public void start(Context context) {
            context.startActivity(createIntent(context, (PostEmailStoredData) null, null));
        }
    }

    /**
     * Goes back to the main menu from a screen deeper in the app.
     */
    public static final class Launcher {

        /**
         * Opens the main menu on top of the caller, which stays.
         */
        public void open(Activity activity) {
            activity.startActivity(Companion.createIntent(activity, (PostEmailStoredData) null, null));
        }

        /**
         * Opens the main menu from a screen that has finished.
         */
        public void start(Activity activity) {
            activity.startActivity(Companion.createIntent(activity, (PostEmailStoredData) null, null)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
