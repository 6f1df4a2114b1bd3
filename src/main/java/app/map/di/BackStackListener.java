/*
 * Keeps the map mode in step with fragment navigation: each back stack change reads the name of
 * the topmost entry and lets the activity turn it into a map mode for its controller.
 */
package app.map.di;

import com.welrira.ui.activity.map.MapActivity;
import android.support.v4.app.FragmentManager;

public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final MapActivity activity;

    @Override
    public final void onBackStackChanged() {
        FragmentManager manager = this.activity.getSupportFragmentManager();
        MapActivity mapActivity = this.activity;
        FragmentManager.BackStackEntry entry = topEntry(manager);
        // An empty back stack passes a null name to getMapModeByFragment.
        this.activity.getMapActivityController().updateMapMode(mapActivity.getMapModeByFragment(entry != null ? entry.getName() : null));
    }

    /**
     * The entry on top of the back stack, or null when it is empty.
     */
    public static FragmentManager.BackStackEntry topEntry(FragmentManager manager) {
        // With three entries, the top entry is the one at index 2.
        int count = manager.getBackStackEntryCount();
        return count > 0 ? manager.getBackStackEntryAt(count - 1) : null;
    }

    public BackStackListener(MapActivity activity) {
        this.activity = activity;
    }
}
