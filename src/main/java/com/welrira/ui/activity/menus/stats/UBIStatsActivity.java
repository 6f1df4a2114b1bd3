/*
 * Shows a set of stats pages in a ViewPager with an optional tab strip, and loads their data once
 * through the bound service's job executor. When the service is bound, loadStats either redisplays
 * data it already holds or starts a NonNullVariantRequest. That request's listener, built in
 * createListener, unpacks the response map into a UBIStatsDataParcelable and hands it to
 * showStats. statsData, loader and pageIndex are shared across these steps: a non-null loader
 * blocks a second request, a non-null statsData stops any new request, and pageIndex follows the
 * selected page so it survives save and restore. showStats builds the adapter and tabs, then swaps
 * the progress button for the content.
 */
package com.welrira.ui.activity.menus.stats;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.view.ProgressButton;
import com.welrira.view.ScreenTitle;

import app.job.JobExecutor;
import app.job.JobFactory;
import app.job.JobListener;
import app.listing.BaseActivity;
import app.dialogs.MessageDialog;
import app.stats.ui.StatsRefreshable;
import app.stats.ui.TabEntry;
import app.stats.ui.UbiStatsPagerAdapter;
import app.error.ResourceError;
import app.network.session.NetworkErrorPresenter;
import app.json.JsonObject;
import game.response.messages.Response131169;
import app.model2.RewardMessage;
import app.model2.TripList;
import app.model2.UserProgress;
import app.request.CancelableTask;
import app.request.NonNullVariantRequest;
import app.core.brand.Variant;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity representing UBI stats. Displays tabs with the stats pages.
 */
public class UBIStatsActivity extends BaseActivity implements JobFactory, ViewPager.OnPageChangeListener,
        StatsRefreshable, MessageDialog.Listener {

    /**
     * Tab labels in page order, so the index in this list is the page position used by
     * onPageSelected and by each tab's click handler.
     */
    public final List<TextView> tabViews = new ArrayList<>();

    /**
     * Data last loaded or restored; while it is non-null, loadStats sends no request.
     */
    public UBIStatsDataParcelable statsData;
    /**
     * The request in flight, or null; it is set back to null on result, cancel, error and pause so
     * that a later loadStats can start again.
     */
    public CancelableTask<Response131169> loader;
    public ViewPager viewPager;
    public ProgressButton progressButton;
    /**
     * Page to select; it comes from the intent, saved state overrides it, and onPageSelected keeps
     * it current.
     */
    public int pageIndex;
    /**
     * Null when getAppVariant has no matching key, in which case the button and tab theming below
     * is skipped.
     */
    public Variant variant;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ubi_stats_layout);
        if (getIntent().hasExtra("extra.title")) {
            ScreenTitle screenTitle = (ScreenTitle) findViewById(R.id.screen_title);
            screenTitle.setCaption(getIntent().getStringExtra("extra.title"));
        }
        // Saved state is read after the intent extra, so a recreated activity returns to the page
        // the user had open, not the one it was launched with.
        pageIndex = getIntent().getIntExtra("extra.page_index", 0);
        if (savedInstanceState != null) {
            statsData = savedInstanceState.getParcelable("state.stats_and_rankings_data");
            pageIndex = savedInstanceState.getInt("state.page_index");
        }
        viewPager = (ViewPager) findViewById(R.id.stats_pager);
        // Five on each side is more than the at most three pages buildPages makes, so every page
        // stays created while swiping.
        viewPager.setOffscreenPageLimit(5);
        progressButton = (ProgressButton) findViewById(R.id.progress);
        variant = Variant.fromKey(getAppVariant());
        if (variant != null)
            progressButton.setBackground(variant.theme.buttonBackground);
        // Restored data is shown at once without waiting for the service; the later loadStats call
        // then finds an adapter set and does nothing.
        if (statsData != null)
            showStats(statsData);
        ScreenTitle screenTitle = (ScreenTitle) findViewById(R.id.screen_title);
        screenTitle.setPressedIconRight(this::openRegulations);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Exactly one tab ends up selected; with a single page tabViews is empty and the loop does
        // nothing.
        for (int i = 0; i < tabViews.size(); ++i)
            tabViews.get(i).setSelected(i == position);
        pageIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPause() {
        // Clearing the loader and dropping this owner's listeners lets the next loadStats start a
        // fresh request. A result already on its way still reaches this activity, which stays
        // attached.
        loader = null;
        final JobExecutor taskHost = getTaskHost();
        if (taskHost != null)
            taskHost.jobQueue.listeners.remove(UBIStatsActivity.class);
        super.onPause();
    }

    /**
     * Does nothing while data is shown or a request is still pending (see loadStats).
     */
    public void onRefresh(View view) {
        loadStats(getTaskHost());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeping the loaded data lets a recreated activity skip the network request.
        outState.putParcelable("state.stats_and_rankings_data", statsData);
        outState.putInt("state.page_index", pageIndex);
    }

    @Override
    public void onServiceBound(boolean connecting, ContextService boundService) {
        super.onServiceBound(connecting, boundService);
        // The executor is attached before loadStats, which reads it back through getTaskHost() and
        // starts no request without a host.
        boundService.getJobExecutor().attach(this, false);
        loadStats(getTaskHost());
    }

    /**
     * Handles three cases: data held but no adapter yet rebuilds the pages from it; no data, a
     * host and no pending request hides the content, shows the spinner and starts a request;
     * anything else does nothing. For example, after onPause cleared loader with statsData still
     * null, the next call starts a fresh request.
     */
    public final void loadStats(JobExecutor taskHost) {
        if (statsData != null && viewPager.getAdapter() == null) {
            showStats(statsData);
        } else if (statsData == null && taskHost != null && loader == null) {
            this.findViewById(R.id.content).setVisibility(View.GONE);
            progressButton.setVisibility(View.VISIBLE);
            progressButton.showProgressState();
            loader = new NonNullVariantRequest(getAppVariant());
            // Passing this as the factory makes createListener supply the callbacks for this
            // request.
            taskHost.executeJob(loader, this);
        }
    }

    @Override
    public <V, T extends CancelableTask<V>> JobListener<V, T> createListener(T jobTarget) {
        // Only NonNullVariantRequest jobs get a listener here; any other job gets null.
        if (jobTarget instanceof NonNullVariantRequest)
            return (JobListener<V, T>) (JobListener) new ContextCallback<Response131169, NonNullVariantRequest>() {
                @Override
                public void onResult(NonNullVariantRequest job, Response131169 result) {
                    // Cleared first so that a later refresh is free to start a new request.
                    loader = null;
                    final String variant = getAppVariant();
                    // Every page is read from the response's value map by key; the trips and
                    // current-period entries are used as they come, while the previous-period and
                    // reward entries may be absent and are validated only when present.
                    final String htmlInfo = (String) result.getData().values.get("html.info");
                    final String regulationsUrl = (String) result.getData().values.get("regulations.url");
                    final TripList trips = new TripList((JsonObject) result.getData().values.get("trips.page"));
                    final UserProgress currentPeriod = new UserProgress((JsonObject) result.getData().values.get("current.period.page"));
                    final JsonObject previousPeriodPage = (JsonObject) result.getData().values.get("previous.period.page");
                    final UserProgress previousPeriod;
                    if (previousPeriodPage != null) {
                        previousPeriodPage.validate();
                        previousPeriod = new UserProgress(previousPeriodPage);
                    } else {
                        previousPeriod = null;
                    }
                    final JsonObject getRewardPage = (JsonObject) result.getData().values.get("get.reward.page");
                    RewardMessage rewardPage = null;
                    if (getRewardPage != null) {
                        getRewardPage.validate();
                        rewardPage = new RewardMessage(getRewardPage);
                    }
                    // Stored before display so that onSaveInstanceState and openRegulations see
                    // the new data.
                    statsData = new UBIStatsDataParcelable(variant, htmlInfo, regulationsUrl, trips, currentPeriod, previousPeriod, rewardPage);
                    showStats(statsData);
                }

                @Override
                public void onCanceled(NonNullVariantRequest job) {
                    // The content stays hidden and the progress button stays visible in its idle
                    // state.
                    progressButton.showIdleState();
                    loader = null;
                }

                @Override
                public void onError(NonNullVariantRequest job, ResourceError error) {
                    // The error is shown as a toast; as on cancel, the content stays hidden and
                    // the button goes back to idle.
                    NetworkErrorPresenter.showToast(error, this.activity, this.toastAbove);
                    progressButton.showIdleState();
                    loader = null;
                }
            };
        return null;
    }

    @Override
    public <V, T extends CancelableTask<V>> void runJob(String taskName, boolean indeterminate, T jobTarget) {

    }

    /**
     * Show whole UbiStats activity with all pages.
     */
    public final void showStats(UBIStatsDataParcelable providedStatsData) {
        // A saved index past the pages now built falls back to the first page; for example,
        // pageIndex 2 with only the single reward page gives 0.
        int selectedPage = pageIndex < providedStatsData.pages.size() ? pageIndex : 0;
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // One argument bundle per page position, holding the title string resource, the page data,
        // TabEntry.enabled as the distance-label flag, and the variant key.
        SparseArray<Bundle> pallette = new SparseArray<>();
        final ArrayList<TabEntry> pages = providedStatsData.pages;
        for (int i = 0; i < pages.size(); ++i) {
            Bundle arguments = new Bundle();
            arguments.putInt("arg.ubi.title", pages.get(i).index);
            arguments.putParcelable("arg.ubi.page", pages.get(i).getParcelable());
            arguments.putBoolean("arg.ubi.distance.label", pages.get(i).enabled);
            arguments.putString("arg.variant", providedStatsData.variant);
            pallette.put(i, arguments);
        }
        UbiStatsPagerAdapter adapter = new UbiStatsPagerAdapter(providedStatsData, fragmentManager, pages, pallette);
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(selectedPage);
        // CONTENTS AND SHOW TABS
        final ArrayList<TabEntry> tabsContents = providedStatsData.pages;
        // Cleared, with the strip, so that each tab's index in this list matches its page
        // position, which onPageSelected relies on, and a second result adds no second set.
        tabViews.clear();
        LinearLayout tabsContainer = (LinearLayout) findViewById(R.id.tabs_container);
        tabsContainer.removeAllViews();
        // Tabs appear only with two or more pages; a single page gets no tabs and leaves tabViews
        // empty, which is why the selection below is guarded.
        boolean display = tabsContents.size() > 1;
        if (display) {
            // The weight sum equals the tab count and each tab has weight 1, so the tabs share the
            // width evenly.
            tabsContainer.setWeightSum(tabsContents.size());
            if (variant != null)
                tabsContainer.setBackgroundResource(variant.theme.primaryColor);
            for (TabEntry tabEntry : tabsContents) {
                View tabText = getLayoutInflater().inflate(R.layout.stats_tab_text_view, null);
                TextView tabTextView = (TextView) tabText.findViewById(R.id.tab_text_view);
                tabTextView.setText(tabEntry.index);
                LinearLayout.LayoutParams tabTextViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                tabTextView.setTextColor(getResources().getColorStateList(R.color.variant_tab_selector));
                // Captured before the add, so it equals this tab's page position; a click jumps
                // there without animation.
                int index = tabViews.size();
                tabViews.add(tabTextView);
                tabTextView.setOnClickListener(v -> viewPager.setCurrentItem(index, false));
                tabTextView.setSelected(false);
                tabsContainer.addView(tabTextView, tabTextViewParams);
            }
        }
        tabsContainer.setVisibility(display ? View.VISIBLE : View.GONE);
        // When tabs exist there is one per page, and selectedPage is already clamped to the page
        // count, so this index is in range.
        if (!tabViews.isEmpty())
            tabViews.get(selectedPage).setSelected(true);

        findViewById(R.id.content).setVisibility(View.VISIBLE);
        progressButton.showIdleState();
        progressButton.setVisibility(View.GONE);
    }

    /**
     * Opens new activity with regulations information.
     */
    public final void openRegulations() {
        // Does nothing until data has loaded, since the text and URL come from the response.
        if (statsData != null) {
            PromoRegulationsActivity.launch(this, statsData.htmlInfo, statsData.regulationsUrl);
        }
    }

    @Override
    public void onMessageDismissed() {

    }
}
