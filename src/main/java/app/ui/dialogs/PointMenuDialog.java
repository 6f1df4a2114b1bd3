/*
 * Shows a context menu for a point picked from a points list, built from actions that depend on
 * the dialog's arguments. newInstance packs the point item and two flags into the fragment
 * arguments, and onCreateDialog reads them back, assembles the applicable PointMenuAction values
 * in display order and renders their labels in a list view. A tap runs the matching action, such
 * as broadcasting to the location service, opening another dialog or screen, or sharing, and then
 * dismisses the dialog.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.menus.MainMenuActivity;
import com.welrira.ui.activity.misc.CreateShortcutActivity;
import com.welrira.ui.utils.PointListItem;

import app.injection.FlavorFlags;
import app.ui3.CompatAlertBuilder;
import app.model2.FavoriteLocation;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.core.service.LocationBroadcaster;
import app.core.service.ServiceAction;
import app.location.sharing.EncodingTokenHandler;
import app.location.sharing.SimpleShareHandler;
import app.listing.BaseActivity;
import app.dialogs.BaseDialogFragment;
import app.ui.points.PointEditDialog;
import app.ui.points.ShareShortcutAction;
import app.widget.provider.WidgetProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Dialog for points and favorite points selected from points lists. <br/>
 * Argument PointListItem required.
 */
public class PointMenuDialog extends BaseDialogFragment {
    /**
     * Argument keys shared by newInstance and onCreateDialog; both must use the same strings for
     * the bundle to round-trip.
     */
    private static final String PARAM_MY_SAVED_LOCATION = "param.my_saved_location";
    private static final String PARAM_ITEM = "param.item";
    private static final String PARAM_FAVORITE = "param.favorite";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A missing item argument fails fast with IllegalStateException, since every action needs
        // its point.
        PointListItem item = getArguments().getParcelable(PARAM_ITEM);
        if (item == null) {
            throw new IllegalStateException();
        }

        final FavoriteLocation point = item.point;
        boolean favorite = getArguments().getBoolean(PARAM_FAVORITE);
        final boolean mySavedLocation = getArguments().getBoolean(PARAM_MY_SAVED_LOCATION);

        // Actions are added in display order and the labels are built from this same list, so a
        // tapped position indexes straight back into it; e.g. with favorite true, sharing enabled
        // and not the saved location, position 0 is SHARE.
        List<PointMenuAction> actions = new ArrayList<>();

        // Points that are already favorites do not offer adding to favorites again.
        if (!favorite) {
            actions.add(PointMenuAction.FAVORITE);
        }

        if (FlavorFlags.sharingEnabled){
            actions.add(PointMenuAction.SHARE);
        }

        // Travel time is not offered for the saved location entry.
        if (!mySavedLocation){
            actions.add(PointMenuAction.CHECK_TRAVEL_TIME);
        }
        actions.add(PointMenuAction.POINTS_DETAILS);
        actions.add(PointMenuAction.SHORTCUT);

        // A point whose label ends with the "home" word cannot be deleted
        final boolean isHomePoint = point.label != null && point.label.toLowerCase().trim().endsWith(getContext().getString(R.string.home).toLowerCase());
        if (!isHomePoint) {
            actions.add(PointMenuAction.DELETE);
        }

        List<String> labels = new ArrayList<>();
        for (PointMenuAction action : actions) {
            labels.add(getString(action.labelRes));
        }
        ListView listView = CompatAlertBuilder.createListView(getActivity(), labels.toArray(new String[actions.size()]));
        // Requires the host activity to be attached and to be a BaseActivity; otherwise creating
        // the dialog throws.
        final EncodingTokenHandler shareHandler = new SimpleShareHandler((BaseActivity) Objects.requireNonNull(getActivity()));

        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Widget lists are refreshed on every tap, before the chosen action runs.
            WidgetProvider.refreshLists(getActivity());

            switch (actions.get(position)) {
                case DELETE:
                    // Deleting the saved location also removes its stored preference, then the
                    // delete is broadcast as for any point.
                    if (mySavedLocation) {
                        new DefaultPreferences(getContext()).remove(PrefKey.MY_SAVED_LOCATION);
                    }
                    LocationBroadcaster.sendLocation(ServiceAction.DELETE_POINT, getActivity(), point);
                    break;

                case FAVORITE:
                    PointEditDialog.newInstance(point).show(getFragmentManager(), "handleFavorite");
                    break;
                case CHECK_TRAVEL_TIME:
                    LocationBroadcaster.sendLocation(ServiceAction.REQUEST_TRAVEL_TIME, getActivity(), point);
                    break;
                case POINTS_DETAILS:
                    // The point is always broadcast for storage, but the details screen opens only
                    // when the host is MainMenuActivity.
                    LocationBroadcaster.sendLocation(ServiceAction.STORE_POINT, getActivity(), point);
                    final android.support.v4.app.FragmentActivity activity = getActivity();
                    if (activity instanceof MainMenuActivity) {
                        final MainMenuActivity mainMenuActivity = (MainMenuActivity) activity;
                        // item.point and point are the same object, passed for both intent
                        // arguments.
                        startActivity(mainMenuActivity.intentFactory.createLocationIntent(item.point, point));
                    }
                    break;

                case SHORTCUT:
                    CreateShortcutActivity.start(getActivity(), point);
                    break;

                case SHARE:
                    ShareShortcutAction.SHARE.perform(shareHandler, getActivity(), point);
                    break;
            }

            // Every action closes the menu after it starts.
            dismiss();
        });

        return new CompatAlertBuilder(getActivity()).setView(listView).create();
    }

    /**
     * Packs the arguments into the fragment's bundle so they survive the framework recreating the
     * fragment.
     */
    public static PointMenuDialog newInstance(boolean mySavedLocation, PointListItem item, boolean favorite){
        Bundle bundle = new Bundle();
        bundle.putBoolean(PARAM_MY_SAVED_LOCATION, mySavedLocation);
        bundle.putParcelable(PARAM_ITEM, item);
        bundle.putBoolean(PARAM_FAVORITE, favorite);
        PointMenuDialog dialog = new PointMenuDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Each action carries its label string resource; menu order comes from the add calls in
     * onCreateDialog, not from this declaration order.
     */
    public enum PointMenuAction {

        FAVORITE(R.string.add_to_favorites_main_menu),
        SHARE(R.string.share),
        CHECK_TRAVEL_TIME(R.string.check_travel_time),
        POINTS_DETAILS(R.string.user_point_details),
        SHORTCUT(R.string.create_shortcuts),
        DELETE(R.string.delete);

        public final int labelRes;

        PointMenuAction(int labelRes) {
            this.labelRes = labelRes;
        }
    }
}
