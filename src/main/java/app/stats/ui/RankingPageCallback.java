/*
 * Handles replies to FacebookLoginRequest ranking requests for StatsPagerAdapter. Every outcome
 * first tells the host that the ranking request is done, and errors also show a network toast. A
 * result is stored in one of the adapter's two ranking caches, and then the pager fragments
 * refresh.
 */
package app.stats.ui;

import android.content.Context;

import com.welrira.ui.activity.menus.stats.RankingPage;
import com.welrira.ui.activity.menus.stats.StatsActivity;

import app.error.ResourceError;
import app.listing.ResultCallback;
import app.network.session.NetworkErrorPresenter;
import app.request.CancelableTask;
import app.request.FacebookLoginRequest;
import app.util.FormatUtils;
import game.response.messages.RankingPageResponse;

public class RankingPageCallback extends ResultCallback {

    public final StatsPagerAdapter _pagerAdapter;

    public RankingPageCallback(StatsPagerAdapter pagerAdapter, Context context) {
        super(context);

        this._pagerAdapter = pagerAdapter;
    }

    @Override
    public void onError(CancelableTask request, ResourceError error) {
        ((StatsActivity.HostImpl) _pagerAdapter.host).onRankingRequestDone();

        NetworkErrorPresenter.showToast(error, context, false);
    }

    @Override
    public void onCanceled(CancelableTask request) {
        ((StatsActivity.HostImpl) _pagerAdapter.host).onRankingRequestDone();
    }

    @Override
    public void onResult(CancelableTask requestObject, Object resultObject) {
        FacebookLoginRequest request = (FacebookLoginRequest) requestObject;
        RankingPageResponse response = (RankingPageResponse) resultObject;

        ((StatsActivity.HostImpl) _pagerAdapter.host).onRankingRequestDone();

        // A non-blank token selects namedRankingLoader; a blank or null token selects the points
        // rankingLoader.
        final String token = request.facebookToken;

        // Requests with a token belong to the named ranking
        final PageCache<RankingPage, BeyondLimitAdapter> loader;
        if (FormatUtils.isNotBlank(token)) {
            loader = _pagerAdapter.namedRankingLoader;
        } else {
            loader = _pagerAdapter.rankingLoader;
        }

        // If the chosen cache is missing, the reply is dropped and nothing is refreshed.
        if (loader != null) {
            // The page goes into the slot given by the request's blockIndex. It is built from the
            // request's type, block size and flags plus the response, and the factory is created
            // for the same token.
            loader.setPage(request.blockIndex,
                    new RankingPage(request.type, request.blockSize,
                            response, request.flags), ((StatsActivity.HostImpl) _pagerAdapter.host).createRankingFactory(token));
            _pagerAdapter.refreshFragments();
        }
    }
}
