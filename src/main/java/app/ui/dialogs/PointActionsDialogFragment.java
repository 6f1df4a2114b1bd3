/*
 * Builds a menu of actions for one point in a point list and carries out the chosen action against
 * the parent PointListFragment. The parent fragment becomes the listener in onCreate, and onAction
 * casts it to PointListFragment, so the dialog has to be shown from that fragment's child fragment
 * manager. The rows are filtered from a fixed order by a flavor flag, the arguments and whether
 * the point has a tag. A click dismisses the dialog only when onAction returns true.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.misc.CreateShortcutActivity;
import com.welrira.ui.utils.PointListItem;

import app.injection.FlavorFlags;
import app.core.service.AbstractCoreService;
import app.dialogs.BaseDialogFragment;
import app.dialogs.ManageFavoriteTagDialog;
import app.dialogs.ManageFavoriteTagDialog.DialogMode;
import app.listing.BaseActivity;
import app.location.sharing.SimpleShareHandler;
import app.model2.FavoriteLocation;
import app.data.RoutePlanner;
import app.geo2.GeoPoint;
import app.ui.points.PointEditDialog;
import app.ui.points.PointListFragment;
import app.ui.points.ShareShortcutAction;
import app.ui3.CompatAlertBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class PointActionsDialogFragment extends BaseDialogFragment {

    /**
     * Set from getParentFragment in onCreate; onAction relies on it being a PointListFragment.
     */
    public PointActionsListener listener;
    public PointListItem point;

    public enum PointAction {
        DETAILS(R.string.user_point_details),
        EDIT_NAME(R.string.user_point_es_edit_name),
        DELETE(R.string.user_points_s_delete),
        CREATE_SHORTCUTS(R.string.create_shortcuts),
        CHECK_TRAVEL_TIME(R.string.check_travel_time),
        SHARE(R.string.share),
        ADD_TAG(R.string.user_points_add_tag),
        CHANGE_TAG(R.string.user_points_change_tag),
        REMOVE_TAG(R.string.user_points_remove_tag);

        /**
         * String resource used as the row label for this action.
         */
        public int stringResId;

        PointAction(int stringResId) {
            this.stringResId = stringResId;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A parent fragment that does not implement PointActionsListener fails here with a
        // ClassCastException.
        listener = (PointActionsListener) getParentFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The point is read from the arguments each time the dialog is built, so it is available
        // again after recreation.
        point = getArguments().getParcelable(ARG_ITEM);

        // Display order of the actions differs from the declaration order
        List<PointAction> actions = new ArrayList<>(Arrays.asList(new PointAction[]{
                PointAction.SHARE,
                PointAction.ADD_TAG,
                PointAction.CHANGE_TAG,
                PointAction.REMOVE_TAG,
                PointAction.CHECK_TRAVEL_TIME,
                PointAction.CREATE_SHORTCUTS,
                PointAction.DELETE,
                PointAction.DETAILS,
                PointAction.EDIT_NAME}));
        // remove(Object) drops the constant and keeps the order of the rest. Example: with sharing
        // off, delete unsupported, no travel check, groups on and no tag, the rows left are
        // ADD_TAG, CREATE_SHORTCUTS, DETAILS, EDIT_NAME.
        if (!FlavorFlags.sharingEnabled) {
            actions.remove(PointAction.SHARE);
        }
        if (getArguments().getBoolean(ARG_DELETE_UNSUPPORTED)) {
            actions.remove(PointAction.DELETE);
        }
        if (!getArguments().getBoolean(ARG_CHECK_AVAILABLE)) {
            actions.remove(PointAction.CHECK_TRAVEL_TIME);
        }
        // The tag rows depend on the group option and the point's tag: none when groups are off,
        // only ADD_TAG when the point has no tag, and CHANGE_TAG with REMOVE_TAG when it has one.
        if (!getArguments().getBoolean(ARG_ENABLE_GROUP_OPTION)) {
            actions.remove(PointAction.ADD_TAG);
            actions.remove(PointAction.CHANGE_TAG);
            actions.remove(PointAction.REMOVE_TAG);
        } else {
            if (point.tag == null) {
                actions.remove(PointAction.CHANGE_TAG);
                actions.remove(PointAction.REMOVE_TAG);
            } else {
                actions.remove(PointAction.ADD_TAG);
            }
        }
        android.support.v4.app.FragmentActivity activity = getActivity();

        // Labels come from the filtered list in the same order, so row i always stands for
        // actions.get(i).
        String[] labels = new String[actions.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = getString(actions.get(i).stringResId);
        }

        ListView listView = CompatAlertBuilder.createListView(activity, labels);

        listView.setOnItemClickListener((parent, view, position, id) -> {
            // When onAction returns false the dialog stays open, so the user can tap again once
            // the service is ready.
            if (onAction(actions.get(position), point)) {
                dismiss();
            }
        });
        return new CompatAlertBuilder(activity)
                .setView(listView)
                .create();
    }

    // Returns false when the core service is not available yet and the dialog should stay open
    private boolean onAction(PointAction action, PointListItem item) {
        // Fails with a ClassCastException if the parent fragment is only a PointActionsListener
        // and not a PointListFragment.
        PointListFragment listFragment = (PointListFragment) listener;
        AbstractCoreService coreService = listFragment.host;
        if (coreService == null) {
            return false;
        }
        // Built before the switch, whatever the action is; requireNonNull throws if the list
        // fragment has no activity, and the activity must be a BaseActivity.
        SimpleShareHandler shareHandler = new SimpleShareHandler((BaseActivity) Objects.requireNonNull(listFragment.getActivity()));
        switch (action) {
            case DETAILS:
                listFragment.listener.onPointContextRequested(item);
                break;
            case EDIT_NAME:
                PointEditDialog.newInstance(item.point, false).show(listFragment.getChildFragmentManager(), "edit_point_name_dialog");
                break;
            case DELETE:
                // On the recent list, delete does nothing but the dialog still closes. Otherwise
                // the stored point is looked up, removed, the list and tags are refreshed and the
                // favorites are synced.
                if (listFragment.listType != PointListFragment.ListType.RECENT) {
                    RoutePlanner store = listFragment.host.getNavigationController().dataStore.userLocations;
                    // The waypoint is found by the point's location, and the result goes straight
                    // to removeWaypoint.
                    store.removeWaypoint(store.findWaypoint(item.point.location));
                    listFragment.refreshList();
                    listFragment.syncTags();
                    listFragment.updateTagsList();
                    listFragment.startFavoritesSync();
                }
                break;
            case CREATE_SHORTCUTS: {
                FavoriteLocation userPoint = item.point;
                listFragment.host.getNavigationController().dataStore.userLocations.renameWaypoint(userPoint, userPoint.label);
                CreateShortcutActivity.start(listFragment.getActivity(), userPoint);
                break;
            }
            case CHECK_TRAVEL_TIME:
                // Adds the point's coordinate to the fragment's requested travel info set, then
                // rebuilds the list so it is taken into account.
                listFragment.requestedTravelInfo.add(GeoPoint.fromCoordinate(item.point.location.getLocationInfo()));
                listFragment.refreshList();
                break;
            case SHARE:
                // If the list fragment is not both resumed and visible, nothing is shared, but the
                // dialog still closes because true is returned.
                if (listFragment.isResumed() && listFragment.isVisible()) {
                    ShareShortcutAction.SHARE.perform(shareHandler, listFragment.getActivity(), item.point);
                }
                break;
            case ADD_TAG:
            case CHANGE_TAG:
                // ADD_TAG and CHANGE_TAG both open the tag dialog in ADD_TAG mode; both tag
                // dialogs use the same fragment tag.
                ManageFavoriteTagDialog.Companion.newInstance(item.point, DialogMode.ADD_TAG)
                        .show(listFragment.getChildFragmentManager(), "add.tag.to.point.dialog");
                break;
            case REMOVE_TAG:
                ManageFavoriteTagDialog.Companion.newInstance(item.point, DialogMode.REMOVE_TAG)
                        .show(listFragment.getChildFragmentManager(), "add.tag.to.point.dialog");
                break;
            default:
                break;
        }
        // True for every action once the service exists, including cases that did nothing, so the
        // dialog closes.
        return true;
    }

    /**
     * deleteUnsupported true hides DELETE, checkAvailable false hides CHECK_TRAVEL_TIME, and
     * enableGroupOption false hides all three tag rows.
     */
    public static PointActionsDialogFragment newInstance(boolean deleteUnsupported, boolean checkAvailable, PointListItem item, boolean enableGroupOption) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_DELETE_UNSUPPORTED, deleteUnsupported);
        args.putParcelable(ARG_ITEM, item);
        args.putBoolean(ARG_CHECK_AVAILABLE, checkAvailable);
        args.putBoolean(ARG_ENABLE_GROUP_OPTION, enableGroupOption);
        PointActionsDialogFragment fragment = new PointActionsDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private static final String ARG_DELETE_UNSUPPORTED = "extra.delete_unsupported";
    private static final String ARG_ITEM = "extra.item";
    private static final String ARG_CHECK_AVAILABLE = "extra.check_travel_info";
    private static final String ARG_ENABLE_GROUP_OPTION = "extra.enable.group.option";

    /**
     * Has no methods; the parent only has to carry this type, and the actions work through the
     * PointListFragment cast.
     */
    public interface PointActionsListener {
    }
}
