package app.map.di;

import app.backstack.Listener;
import com.welrira.ui.activity.map.MapActivity;
import l.c.h.a.FragmentManager;

/**
 * On each back stack change, recomputes the map mode from the back stack entry.
 */
public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final MapActivity activity;

    @Override
    public final void onBackStackChanged() {
        FragmentManager manager = this.activity.getSupportFragmentManager();
        Listener listener = this.activity.getMapActivityController();
        MapActivity mapActivity = this.activity;
        FragmentManager.BackStackEntry entry = l.c.i.a.z.a(manager);
        // With no entry, getMapModeByFragment receives null, so it must accept null.
        listener.onMapModeChanged(mapActivity.getMapModeByFragment(entry != null ? ((l.c.h.a.b) entry).k : null));
    }

    public BackStackListener(MapActivity activity) {
        this.activity = activity;
    }
}
