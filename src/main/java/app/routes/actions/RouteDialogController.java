/*
 * Concrete route actions that open Android dialogs and activities. Rename shows a TextInputDialog
 * holding the item's id, a title and the current name. Editing starts TripPlannerActivity with the
 * edit action and the route's uuid. showRouteDialog shows RouteDetailsDialog when the
 * ROUTE_SETTING_DIALOG_ALLOW preference is on. Otherwise it makes the route tentative through
 * removeRoute and starts the intent from createDownloadAndDisplayIntent directly. Dialogs are
 * shown through the activity's support fragment manager under fixed tags.
 */
package app.routes.actions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.welrira.WelriRa.R;
import com.welrira.services.map.RouteRepresentation;
import com.welrira.ui.activity.menus.fragments.TripPlannerActivity;
import com.welrira.utils.DataChunkParcelable;

import app.core.service.ServiceFacade;
import app.core.service.RouteStorage;
import app.data.RoutePlanner;
import app.dialogs.TextInputDialog;
import app.dialogs.RouteDetailsDialog;
import app.job.JobExecutor;
import app.map.di.MapIntentFactory;
import app.map.tiles.request.RouteController;
import app.gps.GpsSource;
import app.model2.RouteRequest;
import app.model2.RouteTypeList;
import app.ui2.AbstractPlannerItem;
import app.util.FormatUtils;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

import java.util.UUID;

public class RouteDialogController extends RouteActionController {
    public final DefaultPreferences preferences;
    public final ServiceFacade routeSettings;
    public final MapIntentFactory actionFactory;

    public RouteDialogController(Context context,
                                 JobExecutor routeStore,
                                 RouteController routeManager,
                                 RouteStorage tripManager,
                                 RoutePlanner routeLoader,
                                 ServiceFacade settingsLoader,
                                 GpsSource settingsState,
                                 MapIntentFactory actionFactory) {
        super(context, routeStore, routeManager, tripManager, routeLoader, settingsState);
        // Built here from the context; only ROUTE_SETTING_DIALOG_ALLOW is read from it.
        this.preferences = new DefaultPreferences(context);
        this.routeSettings = settingsLoader;
        this.actionFactory = actionFactory;
    }

    @Override
    public void showRenameDialog(AbstractPlannerItem actionId, String initialName, android.support.v4.app.FragmentActivity activity) {
        TextInputDialog dialog = new TextInputDialog();
        Bundle bundle = new Bundle();
        // The dialog carries the item's numeric id rather than the item itself.
        bundle.putInt("param.action_id", actionId.id);
        bundle.putInt("param.title_id", R.string.rename_route_title);
        bundle.putString("param.initial_text", FormatUtils.nullToEmpty(initialName));
        dialog.setArguments(bundle);
        dialog.show(activity.getSupportFragmentManager(), "rename_dialog_tag");
    }

    @Override
    public void openEditor(UUID uuid, RouteRequest declaration, Activity activity) {
        TripPlannerActivity.start(activity, declaration, "action.edit.route", uuid);
    }

    @Override
    public void showRouteDialog(RouteRepresentation representation, boolean progressable, android.support.v4.app.FragmentActivity activity) {
        if (this.preferences.getBoolean(PrefKey.ROUTE_SETTING_DIALOG_ALLOW)) {
            // Example: a representation whose hasDetails() is true opens in FORWARD_STORED mode,
            // any other in FORWARD_MEMORY.
            RouteDetailsDialog.RouteMode mode = representation.hasDetails() ? RouteDetailsDialog.RouteMode.FORWARD_STORED : RouteDetailsDialog.RouteMode.FORWARD_MEMORY;
            RouteTypeList items = this.routeSettings.getItem();
            RouteDetailsDialog details = new RouteDetailsDialog();
            Bundle bundle = new Bundle();
            bundle.putString("param.route_mode", mode.name());
            bundle.putParcelable("param.route_representation", representation);
            bundle.putBoolean("param.progressable", progressable);
            // continue_route is always false from this path.
            bundle.putBoolean("param.continue_route", false);
            // The route types list is wrapped in DataChunkParcelable so it can travel in the
            // Bundle as a Parcelable.
            bundle.putParcelable("param.route_types", DataChunkParcelable.wrap(items));
            details.setArguments(bundle);
            details.show(activity.getSupportFragmentManager(), "dialog");
        }
        else {
            // With the dialog turned off, the route state is updated before the
            // download-and-display screen starts.
            this.removeRoute(representation);
            activity.startActivity(this.actionFactory.createDownloadAndDisplayIntent());
        }
    }
}
