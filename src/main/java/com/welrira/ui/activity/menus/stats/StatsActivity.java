/*
 * Shows a three-tab screen with the user's points, a global ranking and a Facebook friends
 * ranking, laid out in a ViewPager whose tabs stay in step with it. onCreate restores any saved
 * data and flags, sets up the tabs and the Facebook login callback, and builds the pager at once
 * if data was restored. onServiceBound attaches to the job queue and calls loadStatsData, which
 * either applies the cached data or sends one VariantRequest whose result goes to a
 * StatsDataListener. setupPager hands StatsPagerAdapter a HostImpl whose page factories call
 * buildStatsPage and buildRankingPage to turn parcelable page data into list adapters. The
 * pendingConfigRequest and pendingRankingRequest flags keep at most one request of each kind in
 * flight, and both survive recreation.
 */
package com.welrira.ui.activity.menus.stats;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.view.FocusLayout;
import com.welrira.view.ScreenTitle;

import app.util.FormatUtils;
import app.profile.account.FacebookAccountDialog;
import app.profile.account.FacebookSessionTracker;
import app.stats.ui.BeyondLimitAdapter;
import app.stats.ui.FacebookLoginCallback;
import app.stats.ui.FacebookRankingFragment;
import app.stats.ui.ListAdapterItem;
import app.stats.ui.PageCache;
import app.stats.ui.StatsController;
import app.stats.ui.StatsDataListener;
import app.stats.ui.StatsNavigator;
import app.stats.ui.StatsPageItem;
import app.stats.ui.StatsPagerAdapter;
import app.stats.ui.StatsRequest;
import app.job.JobExecutor;
import app.job.JobFactory;
import app.job.JobListener;
import app.request.CancelableTask;
import app.request.VariantRequest;
import app.core.brand.Variant;
import app.analytics3.AnalyticsAction;
import app.analytics3.AnalyticsLabel;
import app.analytics3.AnalyticsScreen;
import app.analytics3.AnalyticsTracker;
import app.analytics3.EventTracker;
import app.ui3.CompatAlertBuilder;
import app.ui3.FocusLayoutAdapter;
import app.ui3.ListItemAdapter;
import app.ui3.SegmentedTabBar;
import g.a.b.t.menu.ActionMenuItem;
import g.a.b.t.menu.IdMenuItem;
import g.a.b.t.menu.TextMenuItem;
import app.model2.Identifier;
import app.model2.IconGroup;
import app.model2.IconInfo;
import app.model2.RankingEntry;
import app.model2.ShareContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class StatsActivity
        extends StatsNavigator
        implements JobFactory, ViewPager.OnPageChangeListener, SegmentedTabBar.OnTabSelectedListener {
    public static final Identifier NO_RANK = new Identifier(-1, "");
    /**
     * buildStatsPage drops any detailsType above this value, so an entry with type 2 gets no
     * details action while type 1 keeps it.
     */
    public static final Integer MAX_RANK_POINTS = 1;
    /**
     * Receives the results that handleActivityResult forwards, so the login callback registered in
     * onCreate fires after the Facebook login or permission screen returns.
     */
    public final CallbackManager callbackManager = CallbackManager.Factory.create();
    /**
     * Set after the user_friends permission is asked for once and saved in the instance state, so
     * loadFacebookFriends does not prompt again on each call or after recreation.
     */
    public boolean readPermissionRequested;
    public FocusLayoutAdapter tabs;
    public ViewPager pager;
    /**
     * Page chosen in onCreate from the intent or the saved state, kept because setupPager may run
     * later, once the data exists.
     */
    private int initialPageIndex;

    public FacebookSessionTracker sessionTracker;
    public StatsPagerAdapter pagerAdapter;
    public StatsAndRankingsData rankingsData;
    /**
     * True from sending the VariantRequest in loadStatsData; while it is set, later service
     * bindings send no second request.
     */
    public volatile boolean pendingConfigRequest;
    /**
     * Set when the end of a ranking list asks for more rows and cleared by the host's
     * onRankingRequestDone, so only one ranking chunk is requested at a time.
     */
    public volatile boolean pendingRankingRequest;
    /**
     * Stays blank until loadFacebookFriends first succeeds; after that it is the token used for
     * the friends ranking and passed to applyData.
     */
    public String facebookToken;

    /**
     * With a valid token that has user_friends, loads the friends ranking the first time only;
     * without the permission, asks for it once; with an invalid token, does nothing.
     */
    public final void loadFacebookFriends() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();

        if (FacebookSessionTracker.isTokenValid(accessToken)) {
            sessionTracker.verbose = true;

            if (accessToken.getPermissions().contains("user_friends")) {
                // Once facebookToken is set, later calls skip this block, so the named ranking is
                // loaded once per activity instance.
                if (FormatUtils.isBlankText(facebookToken)) {
                    facebookToken = accessToken.getToken();
                    pagerAdapter.loadNamedRanking(facebookToken);
                    JobExecutor executor = getTaskHost();
                    // Without a bound executor the token is stored and the named ranking loaded,
                    // but the missing rankings are not requested and the fragments are not
                    // refreshed here.
                    if (executor != null) {
                        StatsPagerAdapter adapter = pagerAdapter;
                        String token = facebookToken;
                        // Missing rankings are only requested when the adapter has a named ranking
                        // loader and the token is non-blank.
                        if (adapter.namedRankingLoader != null && FormatUtils.isNotBlank(token)) {
                            adapter.requestMissingRankings(executor, token, adapter.namedRankingLoader);
                        }
                        FacebookRankingFragment fragment = findStatsFragment();
                        if (fragment != null) {
                            fragment.onTokenUpdated(AccessToken.getCurrentAccessToken());
                        }

                        pagerAdapter.refreshFragments();
                    }
                }
            } else if (!readPermissionRequested) {
                // The login screen's result comes back through handleActivityResult into
                // callbackManager.
                LoginManager.getInstance().logInWithReadPermissions(this, Collections.singleton("user_friends"));
                readPermissionRequested = true;
            }
        }
    }

    /**
     * Gives a list with one help entry pointing at helpUrl when it is non-blank, otherwise an
     * empty list; buildStatsPage passes null for the total points row.
     */
    public final List buildMenuItems(String helpUrl) {
        List menuItems = new ArrayList();
        if (FormatUtils.isNotBlank(helpUrl)) {
            menuItems.add(new StatsRequest(this, R.drawable.navi_list_selector, R.drawable.help_icon, this.getString(R.string.help), R.color.font_color, helpUrl));
        }

        return menuItems;
    }

    /**
     * Returns the first FacebookRankingFragment among the loaded fragments, or null when there is
     * none or the fragment list is null.
     */
    public final FacebookRankingFragment findStatsFragment() {
        List<Fragment> loadedFragments = this.getSupportFragmentManager().getFragments();
        if (loadedFragments != null) {
            Iterator<Fragment> iterator = loadedFragments.iterator();

            while (iterator.hasNext()) {
                Fragment curr = iterator.next();
                if (curr instanceof FacebookRankingFragment) {
                    return (FacebookRankingFragment) curr;
                }
            }
        }

        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses may swap the layout through getLayoutResId, but it must hold every view id
        // looked up below.
        this.setContentView(this.getLayoutResId());
        ((ScreenTitle) this.findViewById(R.id.stats_title)).setCaption(this.getIntent().getStringExtra("extra.title"));
        this.pager = (ViewPager) this.findViewById(R.id.stats_pager);
        FocusLayout tabBar = (FocusLayout) this.findViewById(R.id.stats_beakbar);
        // The intent's page index, default 0, is used on first start; a saved index takes its
        // place after recreation.
        int pageIndex = this.getIntent().getIntExtra("extra.page_index", 0);
        // The page view is tracked only on first creation, so a rotation does not count a second
        // view.
        if (savedInstanceState == null) {
            this.trackPageView(pageIndex);
        } else {
            pageIndex = savedInstanceState.getInt("state.page_index", pageIndex);
            // Restored data lets the pager be built at the end of onCreate without a new request.
            this.rankingsData = (StatsAndRankingsData) savedInstanceState.getParcelable("state.stats_and_rankings_data");
            this.readPermissionRequested = savedInstanceState.getBoolean("state.read_permission_requested");
            this.pendingConfigRequest = savedInstanceState.getBoolean("state.pending_config_request");
            this.pendingRankingRequest = savedInstanceState.getBoolean("state.pending_ranking_request");
        }

        this.sessionTracker = new StatsController(this, this);
        // Gets the same bundle that onSaveInstanceState fills with the tracker's loggedIn,
        // lastSentIdentifier and verbose values; it is null on first start.
        this.sessionTracker.restoreState(savedInstanceState);
        this.tabs = new FocusLayoutAdapter(tabBar);
        // Tab indexes 0, 1 and 2 match the page indexes that trackPageView labels as points,
        // ranking and Facebook.
        this.tabs.setTabTitle(0, R.string.points);
        this.tabs.setTabTitle(1, R.string.ranking);
        this.tabs.setTabTitleAndIcon(2, R.string.ranking, R.drawable.facebook_logo_blue);
        this.tabs.selectTab(pageIndex);
        this.initialPageIndex = pageIndex;
        if (this.isFacebookEnabled()) {
            // The SDK is initialized and the callback registered before the current token is read,
            // and an existing token is handled at once through onFacebookTokenChanged.
            FacebookSdk.sdkInitialize(this.getApplicationContext());
            LoginManager.getInstance().registerCallback(this.callbackManager, new FacebookLoginCallback(this));
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            if (accessToken != null) {
                this.onFacebookTokenChanged(accessToken);
            }
        } else {
            // With Facebook off, the third tab is hidden.
            tabBar.findViewById(R.id.facebook_ranking).setVisibility(View.GONE);
        }

        if (this.rankingsData != null) {
            this.setupPager(this.rankingsData);
        }

    }

    @Override
    public void onPause() {
        // Removes this activity's listener, keyed by class, so results do not reach a paused
        // screen; onServiceBound attaches it again.
        JobExecutor executor = this.getTaskHost();
        if (executor != null) {
            executor.jobQueue.listeners.remove(this.getClass());
        }

        FacebookSessionTracker tracker = this.sessionTracker;
        // The session tracker is detached from its own executor in the same way.
        JobExecutor trackerExecutor = tracker.getTrackerService();
        if (trackerExecutor != null) {
            trackerExecutor.jobQueue.listeners.remove(tracker.getClass());
        }
        super.onPause();
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        // Each resume hands the fragment the token current at that moment.
        FacebookRankingFragment statsFragment = this.findStatsFragment();
        if (statsFragment != null) {
            statsFragment.onTokenUpdated(AccessToken.getCurrentAccessToken());
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The pager's current item is saved rather than initialPageIndex, so the page the user
        // swiped to is the one restored.
        outState.putInt("state.page_index", this.pager.getCurrentItem());
        outState.putParcelable("state.stats_and_rankings_data", this.rankingsData);
        outState.putBoolean("state.read_permission_requested", this.readPermissionRequested);
        outState.putBoolean("state.pending_config_request", this.pendingConfigRequest);
        outState.putBoolean("state.pending_ranking_request", this.pendingRankingRequest);
        FacebookSessionTracker tracker = this.sessionTracker;
        outState.putBoolean("FacebookSessionTracker_state.logged_in", tracker.loggedIn);
        outState.putString("FacebookSessionTracker_state.last_sent_identifier", tracker.lastSentIdentifier);
        outState.putBoolean("FacebookSessionTracker_state.verbose", tracker.verbose);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        // Without this forwarding the Facebook login and permission flows started here would not
        // report back.
        this.callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends one MENU screen event labelled with the variant's tracking group, or the STATS action
     * when the variant key is unknown, plus a page label; index 2 adds FB and an index outside 0
     * to 2 adds no page label.
     */
    public final void trackPageView(int pageIndex) {
        AnalyticsTracker tracker = new EventTracker(this.getApplication()).trackScreen(AnalyticsScreen.MENU);
        Variant variant = Variant.fromKey(this.getAppVariant());
        if (variant != null) {
            tracker.trackLabel(variant.analytics.trackingGroup);
        } else {
            tracker.trackAction(AnalyticsAction.STATS);
        }

        switch (pageIndex) {
            case 0:
                tracker.trackLabel(AnalyticsLabel.POINTS);
                break;
            case 1:
                tracker.trackLabel(AnalyticsLabel.RANKING);
                break;
            case 2:
                tracker.trackLabel(AnalyticsLabel.FB);
        }

        tracker.dispatch();
    }

    public final void onFacebookTokenChanged(AccessToken accessToken) {
        // A valid token closes any open Facebook account dialog found by its tag; an invalid one
        // is passed to checkLoginState; in both cases the ranking fragment gets the new token.
        if (FacebookSessionTracker.isTokenValid(accessToken)) {
            Fragment fragment = this.getSupportFragmentManager().findFragmentByTag("facebook_dialog");
            if (fragment instanceof FacebookAccountDialog) {
                ((FacebookAccountDialog) fragment).dismissAllowingStateLoss();
            }
        } else {
            this.sessionTracker.checkLoginState(accessToken, this);
        }

        FacebookRankingFragment statsFragment = this.findStatsFragment();
        if (statsFragment != null) {
            statsFragment.onTokenUpdated(accessToken);
        }

    }

    /**
     * Wires tab and page listeners, builds the adapter around the given data, shows the initial
     * page, loads friends when Facebook is on, then swaps the progress view for the content.
     */
    public void setupPager(StatsAndRankingsData rankingsData) {
        this.tabs.listener = this;
        this.pager.setOnPageChangeListener(this);
        // The host gives the adapter this activity as context, job factory and page factory
        // source, and reads the variant from the same intent extra as loadStatsData.
        this.pagerAdapter = new StatsPagerAdapter(this.getSupportFragmentManager(), new HostImpl() {
            @Override
            public Context getContext() {
                return StatsActivity.this;
            }

            @Override
            public void onRankingRequestDone() {
                // Clearing the flag lets the ranking list's getView request the next chunk.
                StatsActivity.this.pendingRankingRequest = false;
            }

            @Override
            public String getVariant() {
                return StatsActivity.this.getIntent().getStringExtra("extra.variant");
            }

            @Override
            public StatsPageFactory createStatsFactory() {
                return StatsActivity.this.new StatsPageFactory();
            }

            @Override
            public RankingPageFactory createRankingFactory(String rankingName) {
                return StatsActivity.this.new RankingPageFactory(rankingName);
            }

            @Override
            public JobFactory getJobFactory() {
                return StatsActivity.this;
            }
        }, rankingsData);
        this.pager.setAdapter(this.pagerAdapter);
        // Passing false jumps to the page without a scroll animation.
        this.pager.setCurrentItem(this.initialPageIndex, false);
        if (this.isFacebookEnabled()) {
            // loadFacebookFriends uses pagerAdapter, so it runs only after the adapter exists;
            // onServiceBound checks the same before calling it.
            this.loadFacebookFriends();
        }

        this.findViewById(R.id.content).setVisibility(View.VISIBLE);
        this.findViewById(R.id.progress).setVisibility(View.GONE);
    }

    public void onContentReady() {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // A swipe only selects the tab; a tab tap also tracks the page view and moves the pager,
        // which then calls back here to select the same tab.
        this.tabs.selectTab(position);
    }

    @Override
    public void onTabSelected(int position) {
        trackPageView(position);
        this.pager.setCurrentItem(position);
    }

    @Override
    public void onServiceBound(boolean firstTime, ContextService service) {
        super.onServiceBound(firstTime, service);
        // The session tracker is attached again, getting any waiting result, and this activity is
        // attached with its queued jobs cancelled, before any request is sent, so results come here.
        this.sessionTracker.getTrackerService().jobQueue.attach(this.sessionTracker, false);
        JobExecutor executor = service.getJobExecutor();
        executor.jobQueue.attach(this, true);
        // The request is sent only after the activity is attached, so its result reaches this
        // activity's listener.
        this.loadStatsData(executor);
        // Friends are loaded only when Facebook is on, checkLoginState returns false for the
        // current token, and the pager has been built.
        if (this.isFacebookEnabled() && !this.sessionTracker.checkLoginState(AccessToken.getCurrentAccessToken(), this)) {
            if (this.pagerAdapter != null) {
                this.loadFacebookFriends();
            }
        }

    }

    /**
     * With cached data it re-applies that data and the current token to the adapter, which
     * onCreate has already built when the data came from saved state; otherwise it sends one
     * VariantRequest unless one is pending.
     */
    public void loadStatsData(JobExecutor executor) {
        if (this.rankingsData != null) {
            this.pagerAdapter.applyData(this.rankingsData, this.facebookToken);
        } else if (!this.pendingConfigRequest) {
            this.pendingConfigRequest = true;
            // The result is routed through createListener to a StatsDataListener.
            executor.executeJob(new VariantRequest(this.getIntent().getStringExtra("extra.variant")), this);
        }

    }

    /**
     * Builds the stats list: a checkable total row showing the points followed by a space and the
     * pts text, then for each section a header row and one row per entry with its icon, left and
     * right text, help action and details type.
     */
    public final StatsPageItem buildStatsPage(StatsPage page) {
        List menuItems = new ArrayList();
        boolean fb = this.isFacebookEnabled();
        ActionMenuItem points = new ActionMenuItem((Drawable) null, this.getString(R.string.rank_total_score), page.points + " " + this.getString(R.string.pts));
        points.checkable = true;
        if (fb) {
            ShareContent facebookPost = page.facebookPost;
        }

        ListItemAdapter.setupActions(points, this.buildMenuItems((String) null), (Integer) null, (String) null);
        menuItems.add(points);

        // Sections and entries keep the order they have in the page data.
        for (IconGroup section : Collections.unmodifiableList(page.sections)) {
            menuItems.add(new TextMenuItem(section.name, section.description));
            for (int i = 0; i < section.entries.length; ++i) {
                IconInfo entry = section.entries[i];
                ActionMenuItem menuItem = new ActionMenuItem(this.getIconByName(entry.iconId, entry.iconStore), entry.entry, entry.entryRight);
                if (fb) {
                    ShareContent facebookPost = entry.facebookPost;
                }

                List itemMenus = this.buildMenuItems(entry.description);
                Integer detailsType = entry.detailsType;
                // Types above MAX_RANK_POINTS become null, so with type 3 the row gets no details
                // action while type 1 keeps it.
                if (detailsType != null && detailsType > MAX_RANK_POINTS) {
                    detailsType = null;
                }

                ListItemAdapter.setupActions(menuItem, itemMenus, detailsType, section.name);
                menuItems.add(menuItem);
            }
        }

        // The page timestamp travels with the adapter in the returned item.
        return new StatsPageItem(this.createIconAdapter(menuItems), page.timestamp);
    }

    /**
     * Builds a cancelable dialog titled with the name and showing the points with the pts text;
     * callers call show on it.
     */
    public final Dialog showPointsDialog(String username, long points) {
        String pointsStr = this.getResources().getString(R.string.pts);
        return (new CompatAlertBuilder(this))
                .setTitle(username)
                .setMessage(points + " " + pointsStr)
                .setCancelable(true)
                .create();
    }

    /**
     * Numbers the chunk's entries from 1 in order; the user's own row takes the place of the entry
     * at its rank, or is appended when its rank is one past the last entry. With 10 entries, rank
     * 4 gives rows 1 to 3, own, 5 to 10; rank 11 is appended; rank 50 leaves the own row to
     * BeyondLimitAdapter.
     */
    public final BeyondLimitAdapter buildRankingPage(final int type, final RankingPage page, final String nickName) {
        List items = new ArrayList();
        final long ownRank = (long) page.rank;
        IdMenuItem ownItem = new IdMenuItem(ownRank, page.nickname, page.points, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatsActivity.this.showPointsDialog(page.nickname, page.points).show();
            }
        });
        Iterator<RankingEntry> iterator = page.dataChunk.iterator();

        long rank = 0L;
        while (iterator.hasNext()) {
            final RankingEntry entry = iterator.next();
            ++rank;
            // the user's own entry takes the place of the entry at its rank
            if (rank == ownRank) {
                items.add(ownItem);
                ownItem = null;
                continue;
            }
            items.add(new IdMenuItem(rank, entry.nickname, entry.points, false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatsActivity.this.showPointsDialog(entry.nickname, entry.points).show();
                }
            }));
        }

        // Only the slot directly after the chunk takes the own row; a rank further out is left in
        // ownItem.
        if (rank + 1L == ownRank) {
            items.add(ownItem);
            ownItem = null;
        }

        // A position of -1 means pick one: 0 when the own row is outside the list, otherwise the
        // own row's index, so rank 4 gives position 3.
        int pos = page.position;
        if (pos == -1) {
            if (ownItem != null) {
                pos = 0;
            } else {
                pos = (int) (ownRank - 1L);
            }
        }

        // When the last row is drawn and the list already has at least listIndex minus 1 rows, it
        // asks for rows up to listIndex plus 100, capped at 1000; with listIndex 100 and 100 rows,
        // drawing row 99 asks for up to 200, and nothing more is loaded once listIndex reaches
        // 1000.
        ListItemAdapter adapter = new ListItemAdapter(StatsActivity.this, R.layout.listview_item_ranking, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                int top = page.listIndex;
                int count = this.getCount();
                // reaching the end of the list loads the next part of the ranking
                if (count >= top - 1 && top < 1000 && position + 1 == count) {
                    JobExecutor executor = StatsActivity.this.getTaskHost();
                    if (executor != null && !StatsActivity.this.pendingRankingRequest) {
                        // The flag is set before the request so that drawing the last row again
                        // sends no duplicate.
                        StatsActivity.this.pendingRankingRequest = true;
                        StatsActivity.this.pagerAdapter.requestRanking(executor, type, page.listType, Math.min(top + 100, 1000), position, nickName);
                    }
                }

                return super.getView(position, convertView, parent);
            }
        };
        // ownItem is null here when the own row already sits in the list.
        return new BeyondLimitAdapter(adapter, pos, ownItem);
    }

    @Override
    public <V, T extends CancelableTask<V>> void runJob(String rankName, boolean refresh, T request) {
        // Jobs arriving before setupPager has built the adapter are dropped.
        if (this.pagerAdapter != null) {
            this.pagerAdapter.runJob(rankName, refresh, request);
        }

    }

    @Override
    public <V, T extends CancelableTask<V>> JobListener<V, T> createListener(final T request) {
        // Only the VariantRequest gets the activity's own listener; any other request goes to
        // pagerAdapter, which must exist by then.
        if (request instanceof VariantRequest) {
            return (JobListener<V, T>) (JobListener) new StatsDataListener(this);
        }
        return this.pagerAdapter.createListener(request);
    }

    /**
     * Layout used by onCreate; an override must keep the title, pager, tab bar, content and
     * progress ids.
     */
    public int getLayoutResId() {
        return R.layout.stats_layout;
    }

    public String getSubtitle() {
        return null;
    }

    /**
     * The pager's host: the activity the adapter reports to and takes its page factories from.
     */
    public abstract class HostImpl implements StatsPagerAdapter.StatsActivityHost {
        public final StatsActivity activity = StatsActivity.this;
    }

    /**
     * Builds a stats list from the cached data, ignoring the key; the data must be a StatsPage.
     */
    public class StatsPageFactory implements PageCache.PageFactory {
        @Override
        public ListAdapterItem create(int key, Parcelable data) {
            StatsPage statsPage = (StatsPage) data;
            return StatsActivity.this.buildStatsPage(statsPage);
        }

    }

    public class RankingPageFactory implements PageCache.PageFactory {
        /**
         * Name passed on to buildRankingPage as nickName, which it sends along with each request
         * for more rows.
         */
        public final String rankingName;

        public RankingPageFactory(String rankingName) {
            this.rankingName = rankingName;
        }

        @Override
        public ListAdapterItem create(int type, Parcelable data) {
            RankingPage rankingPage = (RankingPage) data;
            return StatsActivity.this.buildRankingPage(type, rankingPage, this.rankingName);
        }
    }
}
