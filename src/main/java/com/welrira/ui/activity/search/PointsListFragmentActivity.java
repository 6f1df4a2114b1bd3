/*
 * Hosts a PointListFragment that lists points of one list type, then either returns the picked
 * point to the caller or opens it on the map. createIntent packs the list type, waypoint index and
 * filter patterns as extras, and onCreate reads them back only when no fragment was restored into
 * the container. Once the context service is bound, onServiceBound hands the service and its job
 * executor to the fragment and sets the title and contents for the list type. Picks arrive through
 * onPointOpened, and callers read them with getSelectedPoint.
 */
package com.welrira.ui.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.utils.PointListItem;
import com.welrira.util.FavoriteLocationResult;

import app.core.service.AbstractCoreService;
import app.listing.BaseActivity;
import app.map.di.MapIntentFactory;
import app.ui.points.PointListFragment;
import app.job.JobExecutor;
import app.model2.FavoriteLocation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PointsListFragmentActivity extends BaseActivity implements PointListFragment.PointActionListener {

    /**
     * Assigned in onCreate, either the restored fragment or a new one; onServiceBound and the list
     * callbacks work through it.
     */
    public PointListFragment listFragment;
    /**
     * Builds the map intents both for opening a point and for the own-points plus button.
     */
    public MapIntentFactory navigator;

    public static Intent createIntent(Context context, PointListFragment.ListType listType, int waypointIndex) {
        // Stores a null pattern array, which onCreate turns into a null filter list.
        return createIntent(context, listType, waypointIndex, null);
    }

    public static Intent createIntent(Context context, PointListFragment.ListType listType, int waypointIndex, String[] filterPatterns) {
        return new Intent(context, PointsListFragmentActivity.class)
                .putExtra("extra.list_type", listType)
                .putExtra("extra.waypoint_index", waypointIndex)
                .putExtra("extra.filter_patterns", filterPatterns);
    }

    /**
     * Reads the extra that onPointOpened puts into the result intent.
     */
    public static FavoriteLocationResult getSelectedPoint(Intent intent) {
        return intent.getParcelableExtra("com.welrira.ui.activity.search.result.SELECT_POINT");
    }

    @Override
    public void onServiceBound(boolean success, ContextService sc) {
        super.onServiceBound(success, sc);
        PointListFragment fragment = this.listFragment;
        MapIntentFactory factory = this.navigator;
        // Set before the list-type switch, because the own-points case reads the service back
        // through fragment.host.
        fragment.host = sc;
        JobExecutor jobExecutor = sc.getJobExecutor();
        boolean attached = !fragment.isDetached();
        jobExecutor.attach(fragment, attached);
        // Chosen by the ordinal of the list type; an ordinal outside 0 to 2 leaves the title
        // untouched.
        switch (fragment.listType.ordinal()) {
            // recent points
            case 0:
                fragment.screenTitle.setCaption(R.string.route_point_ss_recent);
                fragment.screenTitle.setIconRightVisibility(8);
                fragment.onItemSelected(null);
                break;
            // own points: adds the service's groups that the list does not have yet
            case 1:
                fragment.screenTitle.setCaption(R.string.my_points);
                fragment.screenTitle.setIconRight(R.drawable.screen_title_plus);
                fragment.screenTitle.setPressedIconRight(() -> fragment.launchIntent(factory));
                fragment.updateTagsList();
                // Tag names are read once before the loop. Each waypoint group not among them is
                // added, null groups are skipped, and the second updateTagsList shows the new
                // groups.
                List<String> names = fragment.tagManager.getAllTags();
                AbstractCoreService coreService = fragment.host;
                if (coreService != null) {
                    for (FavoriteLocation point : coreService.getNavigationController().dataStore.userLocations.getWaypoints()) {
                        String group = point.tag;
                        if (group != null && !names.contains(group)) {
                            fragment.tagManager.addNewTag(group);
                        }
                    }
                }
                fragment.updateTagsList();
                // A filter tag already set on the fragment is applied as if its entry had been
                // clicked.
                String filter = fragment.filterTag;
                if (filter != null) {
                    fragment.onItemClick2(filter);
                }
                break;
            // received points
            case 2:
                fragment.screenTitle.setCaption(R.string.monapi_received);
                fragment.screenTitle.setIconRightVisibility(8);
                fragment.onItemSelected(null);
                break;
        }
        // The list refreshes only once the fragment has a view.
        if (fragment.getView() != null) {
            fragment.refreshList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.points_fragment_activity);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        listFragment = (PointListFragment) supportFragmentManager
                .findFragmentById(R.id.fragment_container);

        // After recreation the fragment manager restores the fragment into the container, so a new
        // one is built and added only when none is found.
        if (listFragment == null) {
            final Intent intent = getIntent();

            PointListFragment.ListType listType = (PointListFragment.ListType)
                    intent.getSerializableExtra("extra.list_type");
            // Defaults to -1 when the extra is missing.
            int waypointIndex = intent.getIntExtra("extra.waypoint_index", -1);
            String[] stringArrayExtra = intent.getStringArrayExtra("extra.filter_patterns");

            // Copies the array into a mutable list; a missing array stays null.
            ArrayList<String> filterPatterns = stringArrayExtra != null
                    ? new ArrayList<>(Arrays.asList(stringArrayExtra)) : null;


            listFragment = PointListFragment.newInstance(listType, waypointIndex, filterPatterns);
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, listFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onPointOpened(PointListItem item, int position) {
        // The calling activity is known only when this screen was started for a result. In that
        // case the point and its list position are returned and the screen closes; otherwise the
        // point opens on the map.
        if (getCallingActivity() != null) {
            FavoriteLocationResult pointResult = new FavoriteLocationResult(position, item.point);
            setResult(RESULT_OK, new Intent()
                    .putExtra("com.welrira.ui.activity.search.result.SELECT_POINT", pointResult));
            finish();
        } else {
            this.onPointContextRequested(item);
        }
    }

    @Override
    public void onPointContextRequested(PointListItem item) {
        // The same point is passed as both arguments.
        startActivity(navigator.createLocationIntent(item.point, item.point));
    }
}
