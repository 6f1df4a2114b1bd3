/*
 * Decides whether a map search page counts as shown and reports changes through a callback. While
 * suspended (paused or started), it answers from the wasSelected snapshot. When pendingUpdate is
 * set, dispatchPending calls onUpdate only if the live selection differs from that snapshot, then
 * clears the flag.
 */
package app.animation;

import app.map.search.MapSearchFragment;

public class VisibilityTracker {
    public final Callback callback;
    public AnimationListener source;
    public boolean started;
    public boolean paused;
    public boolean wasSelected = false;
    public boolean pendingUpdate = false;

    public VisibilityTracker(Callback callback) {
        this.callback = callback;
    }

    /**
     * Clearing started ends suspension only if paused is also false; otherwise dispatch stays
     * blocked.
     */
    public void resume() {
        started = false;
        dispatchPending();
    }

    public final void dispatchPending() {
        if (!isSuspended() && pendingUpdate) {
            if (isPageSelected() != wasSelected) {
                callback.onUpdate();
            }
            pendingUpdate = false;
        }
    }

    public final boolean isSuspended() {
        return paused || started;
    }

    /**
     * While suspended it returns the snapshot, so the answer stays fixed until suspension ends.
     */
    public boolean isShown() {
        return isSuspended() ? wasSelected : isPageSelected();
    }

    public final boolean isPageSelected() {
        if (source == null) {
            return false;
        }
        // A null source counts as not selected; any other source must be a MapSearchFragment or
        // this cast throws ClassCastException.
        MapSearchFragment fragment = (MapSearchFragment) source;
        return fragment.pagerAdapter.getPageAt(fragment.pager.getCurrentItem()) != null;
    }

    /**
     * Skipped while suspended, so wasSelected keeps the value from before suspension began.
     */
    public final void snapshotState() {
        if (!isSuspended()) {
            wasSelected = isPageSelected();
        }
    }

    public interface Callback {
        void onUpdate();
    }
}
