/*
 * Tracks the Facebook session for the stats screen. It runs its work on the activity's job
 * executor and, after each status update, reloads Facebook friends once the pager exists.
 */
package app.stats.ui;

import android.content.Context;

import com.welrira.ui.activity.menus.stats.StatsActivity;

import app.job.JobExecutor;
import app.profile.account.FacebookSessionTracker;

public class StatsController extends FacebookSessionTracker {
    public final StatsActivity activity;

    public StatsController(StatsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public JobExecutor getTrackerService() {
        return activity.getTaskHost();
    }

    @Override
    public void showConnectionStatus(String status) {
        super.showConnectionStatus(status);
        // The pager adapter is null until the pager is set up, so friends are loaded only after
        // that.
        if (activity.pagerAdapter != null) {
            activity.loadFacebookFriends();
        }
    }

}
