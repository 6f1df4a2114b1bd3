/*
 * Drives the top-level stats pager. Tab 0 shows statistics, tab 1 the points ranking, and tab 2,
 * only when Facebook is enabled, the named ranking. Each tab reads from its own PageCache built
 * from StatsAndRankingsData. Ranking requests go out as FacebookLoginRequest jobs, and
 * createListener routes their replies and the stats replies to callbacks that fill the caches and
 * call refreshFragments. The activity and its factories are reached by casting the host to
 * StatsActivity.HostImpl.
 */
package app.stats.ui;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.welrira.ui.activity.menus.stats.RankingPage;
import com.welrira.ui.activity.menus.stats.RankingPageData;
import com.welrira.ui.activity.menus.stats.StatsActivity;
import com.welrira.ui.activity.menus.stats.StatsAndRankingsData;
import com.welrira.ui.activity.menus.stats.StatsPage;
import com.welrira.ui.activity.menus.stats.StatsPageData;

import app.job.JobExecutor;
import app.job.JobFactory;
import app.job.JobListener;
import app.model2.Identifier;
import app.request.CancelableTask;
import app.model2.IdentifierList;
import app.request.FacebookLoginRequest;
import app.request.VariantTypeRequest;
import app.util.FormatUtils;

import java.util.List;

public class StatsPagerAdapter extends android.support.v4.app.FragmentPagerAdapter implements JobFactory {

    /**
     * Lists what the adapter and its reply callbacks need from the owning screen: a context, a
     * notice when a ranking request is done, the variant key, and the page factories.
     */
    public interface StatsActivityHost {
        Context getContext();

        void onRankingRequestDone();

        String getVariant();

        StatsActivity.StatsPageFactory createStatsFactory();

        StatsActivity.RankingPageFactory createRankingFactory(String rankingName);

        JobFactory getJobFactory();
    }

    /**
     * Built from statsPageData in the constructor; StatsPageCallback reads it through
     * getStatsLoader.
     */
    public PageCache<StatsPage, StatsPageItem> statsLoader;
    public PageCache<RankingPage, BeyondLimitAdapter> rankingLoader;
    /**
     * Holds the friends ranking data; RankingPageCallback fills it for requests that carry a
     * token.
     */
    public PageCache<RankingPage, BeyondLimitAdapter> namedRankingLoader;
    public final StatsActivityHost host;
    public final android.support.v4.app.FragmentManager fragmentManager;

    public StatsPagerAdapter(android.support.v4.app.FragmentManager fragmentManager, StatsActivityHost host, StatsAndRankingsData statsAndRankingsData) {
        super(fragmentManager);
        this.host = host;

        final StatsPageData statsData = statsAndRankingsData.statsPageData;
        statsLoader = new PageCache<StatsPage, StatsPageItem>(statsData);

        final RankingPageData rankingData = statsAndRankingsData.pointsRankingData;
        rankingLoader = new PageCache<RankingPage, BeyondLimitAdapter>(rankingData);

        final RankingPageData namedRankingData = statsAndRankingsData.friendsRankingData;
        namedRankingLoader = new PageCache<RankingPage, BeyondLimitAdapter>(namedRankingData);

        this.fragmentManager = fragmentManager;
    }

    public static PageCache<StatsPage, StatsPageItem> getStatsLoader(StatsPagerAdapter adapter) {
        return adapter.statsLoader;
    }

    public void refreshFragments() {
        // Pushes the current cache slots into every pager fragment the manager holds, matched by
        // type, so replies that arrive in any order show up at once.
        final List<Fragment> fragments = fragmentManager.getFragments();
        // Nothing is pushed if the stats or points ranking cache is missing, but the host activity
        // still gets onContentReady.
        if (fragments != null && (statsLoader != null && rankingLoader != null)) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof StatsPageFragment) {
                    ((StatsPageFragment) fragment).setItems(statsLoader.getSlots());
                } else if (fragment instanceof StatsPagerFragment2) {
                    ((StatsPagerFragment2) fragment).setItems(rankingLoader.getSlots());
                } else if (fragment instanceof FacebookRankingFragment) {
                    ((FacebookRankingFragment) fragment).setRankings(namedRankingLoader.getSlots());
                }
            }
        }
        ((StatsActivity.HostImpl) host).activity.onContentReady();
    }

    public final void requestMissingRankings(JobExecutor executor, String token,
                                             PageCache<RankingPage, BeyondLimitAdapter> rankingLoader) {
        // The cache's identifier list sets both the order and the ranking type of each slot. For
        // example, three identifiers with only slot 1 filled send requests for slots 0 and 2, each
        // using its identifier as type.
        final IdentifierList order = rankingLoader.page.data;
        for (int i = 0; i < order.items.length; i++) {
            if (rankingLoader.page.getPage(i) == null) {
                // Each request asks for a block of 100 entries with flags -1.
                requestRanking(executor, i, order.items[i].id, 100,
                        -1, token);
            }
        }
    }

    public void requestRanking(JobExecutor executor, int blockIndex, int type, int size, int flags, String token) {
        // The variant comes from the host, and the activity is handed to the executor along with
        // the job.
        executor.executeJob(new FacebookLoginRequest(blockIndex, type, size, flags, token, host.getVariant()),
                ((StatsActivity.HostImpl)host).activity);
    }

    public void requestRankings(JobExecutor executor, String token) {
        // Only the named ranking cache is requested here, using the given token.
        requestMissingRankings(executor, token, namedRankingLoader);
    }

    public void loadNamedRanking(String token) {
        // A blank token leaves the named ranking untouched.
        if (namedRankingLoader != null && FormatUtils.isNotBlank(token)) {
            namedRankingLoader.fillMissing(((StatsActivity.HostImpl)host).activity.new RankingPageFactory(token));
        }
    }

    public boolean applyData(StatsAndRankingsData data, String nickname) {
        if (data != null) {
            // Fills the empty slots of each cache from the page factories before refreshing; null
            // data changes nothing and returns false.
            statsLoader.fillMissing(((StatsActivity.HostImpl)this.host).activity.new StatsPageFactory());
            rankingLoader.fillMissing(((StatsActivity.HostImpl)this.host).createRankingFactory(null));
            if (((StatsActivity.HostImpl)this.host).activity.isFacebookEnabled()) {
                // The nickname is passed as the token for the named ranking.
                loadNamedRanking(nickname);
            }

            refreshFragments();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Positions must match getCount(): 2 exists only when Facebook is enabled, and any other value
     * throws.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // The activity's subtitle becomes the extra text line of the statistics page.
                final StatsPagerFragment statsFragment = StatsPageFragment.newInstance(statsLoader.page.data,
                        ((StatsActivity.HostImpl)host).activity.getSubtitle());
                statsFragment.setItems(statsLoader.getSlots());

                return statsFragment;
            case 1:
                final StatsPagerFragment rankingFragment = StatsPagerFragment2.newInstance(rankingLoader.page.data);
                rankingFragment.setItems(rankingLoader.getSlots());

                return rankingFragment;
            case 2:
                final FacebookRankingFragment namedRankingFragment = FacebookRankingFragment.newInstance(namedRankingLoader
                        .page.data);
                // The named ranking page receives the current Facebook access token before its
                // rankings.
                namedRankingFragment.onTokenUpdated(AccessToken.getCurrentAccessToken());
                namedRankingFragment.setRankings(namedRankingLoader.getSlots());

                return namedRankingFragment;
        }

        throw new IllegalArgumentException();
    }

    @Override
    public int getCount() {
        return ((StatsActivity.HostImpl)host).activity.isFacebookEnabled() ? 3 : 2;
    }

    @Override
    public <Result, T extends CancelableTask<Result>> JobListener<Result, T> createListener(T task) {
        if (task instanceof VariantTypeRequest) {
            // Stats replies come from VariantTypeRequest jobs and ranking replies from
            // FacebookLoginRequest jobs; any other task gets no listener.
            return (JobListener<Result, T>) (JobListener) new StatsPageCallback(this, ((StatsActivity.HostImpl)host).getContext());
        } else if (task instanceof FacebookLoginRequest) {
            return (JobListener<Result, T>) (JobListener) new RankingPageCallback(this, ((StatsActivity.HostImpl)host).getContext());
        } else {
            return null;
        }
    }

    @Override
    public <Result, T extends CancelableTask<Result>> void runJob(String id, boolean trimmedResult, T task) {

    }
}
