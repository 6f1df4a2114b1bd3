/*
 * Handles the stats screen's configuration request. On success it builds stats, ranking and
 * Facebook ranking page data from three response attributes, filling in defaults for missing or
 * empty lists. It then sets up the pager and requests every stats page not yet loaded, the missing
 * rankings, and the Facebook rankings when Facebook is enabled and a token exists. The activity's
 * pendingConfigRequest flag is cleared on success, failure and cancel alike.
 */
package app.stats.ui;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.menus.stats.RankingPageData;
import com.welrira.ui.activity.menus.stats.StatsActivity;
import com.welrira.ui.activity.menus.stats.StatsAndRankingsData;
import com.welrira.ui.activity.menus.stats.StatsPageData;

import app.error.ResourceError;
import game.response.messages.AttributeResponse;
import app.job.JobExecutor;
import app.listing.BaseActivity;
import app.model2.Identifier;
import app.model2.IdentifierList;
import app.network.session.NetworkErrorPresenter;
import app.request.CancelableTask;
import app.request.VariantRequest;
import app.request.VariantTypeRequest;
import app.util.FormatUtils;
import app.util.ImmutableArrayCollection;

public class StatsDataListener extends BaseActivity.ContextCallback {
    public final StatsActivity activity;

    public StatsDataListener(StatsActivity hostActivity) {
        hostActivity.super();
        activity = hostActivity;
    }
    /**
     * For a null or empty list it returns a one-entry list holding an identifier with id 0
     * labelled "overall". A non-empty list is returned as it is.
     */
    public final IdentifierList withOverallIfEmpty(IdentifierList ids) {
        if (ids == null || ids.items.length <= 0) {
            return new IdentifierList(
                    new Identifier[] { new Identifier(0, activity.getString(R.string.overall)) });
        } else {
            return ids;
        }
    }

    @Override
    public void onSuccess(CancelableTask task, Object data) {
        VariantRequest request = (VariantRequest) task;
        AttributeResponse response = (AttributeResponse) data;
        activity.pendingConfigRequest = false;

        // Statistics fall back to the default identifier instead of "overall"
        IdentifierList statsIds = response.getAttribute2("stats.config");
        StatsPageData statsPageData = new StatsPageData(statsIds == null || statsIds.items.length <= 0
                ? new IdentifierList(new Identifier[] { StatsActivity.NO_RANK }) : statsIds);
        RankingPageData rankingPageData = new RankingPageData(
                withOverallIfEmpty(response.getAttribute2("ranking.config")));
        RankingPageData facebookRankingPageData = new RankingPageData(
                withOverallIfEmpty(response.getAttribute2("facebook.ranking.config")));
        activity.rankingsData = new StatsAndRankingsData(statsPageData, rankingPageData,
                facebookRankingPageData);
        // The request loop below reads the pager adapter's loaders, so it runs after setupPager.
        activity.setupPager(activity.rankingsData);

        JobExecutor hostService = activity.getTaskHost();
        String rankingName = activity.pagerAdapter.host.getVariant();
        ImmutableArrayCollection identifiers = activity.pagerAdapter.statsLoader.page.data;
        int count = identifiers.items.length;
        // Requests only the pages the stats loader lacks. The position i goes with each request,
        // so the result can be matched to its page.
        for (int i = 0; i < count; i++) {
            if (!activity.pagerAdapter.statsLoader.hasPage(i)) {
                Identifier identifier = (Identifier) identifiers.items[i];
                Integer id = null;
                // A lone default identifier is requested without an id
                if (count != 1 || !StatsActivity.NO_RANK.equals(identifier)) {
                    id = identifier.getId();
                }
                hostService.executeJob(new VariantTypeRequest(rankingName, id, i),
                        activity.pagerAdapter.host.getJobFactory());
            }
        }
        activity.pagerAdapter.requestMissingRankings(hostService, null,
                activity.pagerAdapter.rankingLoader);

        if (activity.isFacebookEnabled()) {
            String accessToken = activity.facebookToken;
            // Facebook rankings are requested only when the feature is enabled and the stored
            // token is not blank.
            if (FormatUtils.isNotBlank(accessToken)) {
                activity.pagerAdapter.requestRankings(hostService, activity.facebookToken);
            }
        }

        // Fragments are refreshed after all requests have been issued.
        activity.pagerAdapter.refreshFragments();

    }

    @Override
    public void onFailed(CancelableTask task, ResourceError error) {
        VariantRequest request = (VariantRequest) task;
        activity.pendingConfigRequest = false;

       // Failure clears the pending flag and shows the error as a toast.
       NetworkErrorPresenter.showToast(error, activity, toastAbove);
    }

    @Override
    public void onCancelled(CancelableTask task) {
        VariantRequest request = (VariantRequest) task;
        activity.pendingConfigRequest = false;
    }
}
