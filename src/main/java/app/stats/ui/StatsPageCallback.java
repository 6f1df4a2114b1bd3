/*
 * Receives user statistics replies for StatsPagerAdapter, stores each one as a StatsPage in the
 * adapter's stats cache, then refreshes the pager fragments.
 */
package app.stats.ui;

import android.content.Context;

import com.welrira.ui.activity.menus.stats.StatsActivity;
import com.welrira.ui.activity.menus.stats.StatsPage;

import app.listing.ResultCallback;
import app.request.CancelableTask;
import app.request.VariantTypeRequest;
import game.response.messages.UserStatsResponse;

public class StatsPageCallback extends ResultCallback {

    public final StatsPagerAdapter _pagerAdapter;

    public StatsPageCallback(StatsPagerAdapter pagerAdapter, Context context) {
        super(context);

        _pagerAdapter = pagerAdapter;
    }

    @Override
    public void onResult(CancelableTask requestObject, Object data) {
        VariantTypeRequest request = (VariantTypeRequest) requestObject;
        UserStatsResponse response = (UserStatsResponse) data;

        // If the adapter has no stats cache, the reply is dropped and no refresh happens.
        if (StatsPagerAdapter.getStatsLoader(_pagerAdapter) != null) {
            // The slot index comes from the request's retryCount field, and the host's stats
            // factory turns the page into list items.
            StatsPagerAdapter.getStatsLoader(_pagerAdapter)
                    .setPage(
                            request.retryCount,
                            new StatsPage(response),
                            ((StatsActivity.HostImpl) _pagerAdapter.host).createStatsFactory());
            _pagerAdapter.refreshFragments();
        }
    }
}
