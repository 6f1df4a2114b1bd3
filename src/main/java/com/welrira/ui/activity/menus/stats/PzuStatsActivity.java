/*
 * Shows a tabbed stats screen backed by a ViewPager and fills it from one BarcodeRequest, sent
 * once the context service binds. onServiceBound attaches serviceListener to the job executor,
 * stores the route source manager and calls loadStats. loadStats either shows cached PzuStatsData
 * again, or hides the tabs, shows the progress state and submits the request. The listener built
 * for that request parses the response's page chunks into PzuStatsData, stores it in statsData and
 * calls showStats, which builds the adapter and the tab strip. statsData and pageIndex survive
 * recreation through the saved instance state, and pendingRequest keeps a second request from
 * starting while one is in flight.
 */
package com.welrira.ui.activity.menus.stats;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.view.ProgressButton;
import com.welrira.view.ScreenTitle;

import app.core.service.RouteSourceManager;
import app.dialogs.MessageDialog;
import app.error.ResourceError;
import app.job.JobExecutor;
import app.job.JobFactory;
import app.job.JobListener;
import app.json.JsonObject;
import app.listing.BaseActivity;
import app.model2.DrivingRegulations;
import app.model2.LoyaltyCard;
import app.model2.SpeedLegendEntry;
import app.model2.TripList;
import app.model2.TripSummary;
import app.network.session.NetworkErrorPresenter;
import app.request.BarcodeRequest;
import app.request.CancelableTask;
import app.stats.ui.PzuTabClickListener;
import app.stats.ui.StatsRefreshable;
import app.stats.ui.TabEntry;
import game.response.messages.Response131170;
import app.core.brand.Variant;

import java.util.ArrayList;
import java.util.List;

public class PzuStatsActivity extends BaseActivity implements StatsRefreshable, MessageDialog.Listener {
	/**
	 * Selected pager page: the "extra.page_index" intent extra sets it first, saved state replaces
	 * it on recreation, and pageChangeListener updates it.
	 */
	public int pageIndex;
	public Variant statsInfo;
	public RouteSourceManager statsModel;
	public ScreenTitle screenTitle;
	public ProgressButton progressButton;
	/**
	 * Non-null while a BarcodeRequest is in flight; loadStats starts no new request while it is
	 * set, and every listener outcome and onPause clear it.
	 */
	public CancelableTask<Response131170> pendingRequest;

	/**
	 * Parsed response kept across recreation; while it is non-null, loadStats shows it instead of
	 * requesting again.
	 */
	public PzuStatsData statsData;
	public ViewPager statsPager;

	/**
	 * Tabs and pager are switched together so the progress button can take their place while
	 * loading.
	 */
	public final void setTabsVisible(boolean visible) {
		this.findViewById(R.id.tabs_container).setVisibility(visible ? View.VISIBLE : View.GONE);
		this.findViewById(R.id.stats_pager).setVisibility(visible ? View.VISIBLE : View.GONE);
	}


	/**
	 * Supplies a listener only for BarcodeRequest jobs and returns null for any other request
	 * type; it is attached in onServiceBound and removed in onPause.
	 */
	@SuppressWarnings("rawtypes")
	public final JobFactory serviceListener = new JobFactory() {
		@SuppressWarnings({"unchecked", "synthetic-access"})
		@Override
		public <V, T extends CancelableTask<V>> JobListener<V, T> createListener(T request) {
			if (request instanceof BarcodeRequest) {
				return (JobListener<V, T>) new ContextCallback() {

					@Override
					public void onError(CancelableTask request, ResourceError error) {
						// The button goes back to idle so onRefresh can retry, and clearing the
						// guard lets loadStats issue a new request.
						NetworkErrorPresenter.showToast(error, PzuStatsActivity.this, this.toastAbove);
						getProgressButton().showIdleState();
						pendingRequest = null;
					}

					@Override
					public void onResult(CancelableTask request, Object result) {
						// Cleared before parsing, so later loadStats calls are not blocked by this
						// finished request.
						pendingRequest = null;
						Response131170 data = (Response131170)result;
						// Each page is an optional entry in the response's default attribute; a
						// missing "card.page" leaves lcard null.
						JsonObject cardChunk = (JsonObject) data.getDefaultAttribute().entries.get("card.page");
						LoyaltyCard lcard;
						if (cardChunk != null) {
							// Each chunk is rewound before its model constructor reads it; the
							// stats and help chunks below get the same treatment.
							cardChunk.rewind();
							lcard = new LoyaltyCard(cardChunk);
						} else {
							lcard = null;
						}

						// A barcode in the response is stored in the route source manager together
						// with its hash.
						if (lcard != null && lcard.barCode != null) {
							getStatsModel().updateSource(lcard.barCode, lcard.barCodeHash);
						} else if (lcard != null) {
							// no barcode in the response, fall back to the cached one
							lcard.barCode = getStatsModel().routeSource.image;
						}
						String variant = getAppVariant();
						JsonObject tripsChunk = (JsonObject) data.getDefaultAttribute().entries.get("trips.page");
						TripList routes = new TripList(tripsChunk);
						JsonObject statsChunk = (JsonObject) data.getDefaultAttribute().entries.get("stats.page");
						TripSummary summary;
						if (statsChunk != null) {
							statsChunk.rewind();
							summary = new TripSummary(statsChunk);
						} else {
							summary = null;
						}
						JsonObject helpChunk = (JsonObject) data.getDefaultAttribute().entries.get("help.page");
						DrivingRegulations regulations = null;
						if (helpChunk != null) {
							helpChunk.rewind();
							regulations = new DrivingRegulations(helpChunk);
						}
						JsonObject[] colorChunks = (JsonObject[]) data.getDefaultAttribute().entries.get("color.mappings");
						// Defaults to an empty array, so the PzuStatsData constructor adds no
						// mappings when "color.mappings" is absent; otherwise one SpeedLegendEntry
						// is built per chunk, in order.
						SpeedLegendEntry[] colorMappings = new SpeedLegendEntry[0];
						if (colorChunks != null) {
							colorMappings = new SpeedLegendEntry[colorChunks.length];
							for (int i = 0; i < colorChunks.length; i++) {
								colorMappings[i] = new SpeedLegendEntry(colorChunks[i]);
							}
						}
						// Kept in the field so onSaveInstanceState persists it and loadStats does
						// not fetch again.
						statsData = new PzuStatsData(variant, routes, summary, regulations, lcard, colorMappings);
						showStats(statsData);
					}

					@Override
					public void onCanceled(CancelableTask request) {
						// Cancelling only resets the button and the guard; the tabs hidden by
						// loadStats stay hidden until a later load succeeds.
						getProgressButton().showIdleState();
						pendingRequest = null;
					}
				};
			}
			return null;
		}


		@Override
		public <V, T extends CancelableTask<V>> void runJob(String callerId, boolean disconnectable, T jobRequest) {
			//nop
		}
	};

	/**
	 * Keeps exactly the tab at the new position selected and records the position so it is saved
	 * and restored.
	 */
	public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			for (int i = 0; i < tabViews.size(); i++) {
				tabViews.get(i).setSelected(i == position ? true : false);
			}
			pageIndex = position;
		}
	};

	/**
	 * Tab text views in pager order: view i belongs to page i, which both the click listener index
	 * and pageChangeListener depend on. showStats rebuilds the list.
	 */
	public final List<TextView> tabViews = new ArrayList<TextView>();


	@SuppressWarnings("synthetic-access")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.pzu_stats_layout);
		// The intent extra gives the first page; saved state, read next, overrides it on
		// recreation.
		this.pageIndex = this.getIntent().getIntExtra("extra.page_index", 0);

		if (savedInstanceState != null) {
			statsData = (PzuStatsData)savedInstanceState.getParcelable("state.stats_and_rankings_data");
			pageIndex = savedInstanceState.getInt("state.page_index");
		}

		// statsInfo is treated as possibly null here and in showStats; the theme is applied only
		// when it is present.
		this.statsInfo = Variant.fromKey(getAppVariant());
		this.screenTitle = (ScreenTitle) this.findViewById(R.id.stats_title);
		if (this.getIntent().hasExtra("extra.title")) this.screenTitle.setCaption(this.getIntent().getStringExtra("extra.title"));
		this.screenTitle.setIconRight(R.drawable.pzu_variant_header_icon);

		this.progressButton = (ProgressButton)this.findViewById(R.id.progress);
		if (this.statsInfo != null) {
			this.progressButton.setBackground(this.statsInfo.theme.buttonBackground);
		}
		this.statsPager = (ViewPager) this.findViewById(R.id.stats_pager);

		// Restored data is shown before any service binding; later loadStats calls then skip it
		// because the pager already has an adapter.
		if (statsData != null) {
			showStats(statsData);
		}
	}


	private RouteSourceManager getStatsModel() {
		return this.statsModel;
	}

	private ProgressButton getProgressButton() {
		return this.progressButton;
	}


	@SuppressWarnings("synthetic-access")
	@Override
	public void onPause() {
		// Clearing the guard and detaching serviceListener lets a loadStats after the next
		// onServiceBound, which attaches the listener again, start a fresh request.
		this.pendingRequest = null;
		JobExecutor runner = this.getTaskHost();
		if (runner != null) {
			runner.removeListener(this.serviceListener);
		}
		super.onPause();
	}

	/**
	 * Once statsData is set and the pager has an adapter, this call does nothing, since loadStats
	 * checks both.
	 */
	public void onRefresh(View v){
		loadStats(getTaskHost());
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("state.stats_and_rankings_data", statsData);
		outState.putInt("state.page_index", pageIndex);
	}

	@Override
	public void onServiceBound(boolean byBroadcast, ContextService service) {
		super.onServiceBound(byBroadcast, service);
		// The listener has to be attached before loadStats, which executes the job with it.
		service.getJobExecutor().attach(this.serviceListener, true);

		// Must be set before loadStats, because the request reads statsModel.routeSource.hash.
		statsModel = service.syncManager.driveImages;
		loadStats(getTaskHost());
	}

	public final void showStats(PzuStatsData statsData) {
		statsPager.addOnPageChangeListener(pageChangeListener);
		// The adapter is rebuilt from statsData, and tabViews is cleared so the text views built
		// below match its pages.
		statsPager.setAdapter(statsData.createAdapter(this.getSupportFragmentManager()));
		tabViews.clear();

		final LinearLayout ll = (LinearLayout)this.findViewById(R.id.tabs_container);
		// The weight sum equals the tab count and each tab gets weight 1, so with three tabs each
		// takes one third of the width.
		ll.setWeightSum(statsData.getTabs().size());

		for (TabEntry entry: statsData.getTabs()) {
			final View tabView = getLayoutInflater().inflate(R.layout.stats_tab_text_view, null);
			tabView.setBackground(ContextCompat.getDrawable(this, R.drawable.pzu_stats_tab_selector));
			final TextView tv = (TextView)tabView.findViewById(R.id.tab_text_view);
			tv.setText(entry.index);
			if (statsInfo != null) {
				tv.setTextColor(ContextCompat.getColor(PzuStatsActivity.this, statsInfo.theme.primaryColor));
			}
			// Taken before the add, so it is the new view's position (0, 1, 2 for three tabs),
			// which the click listener receives.
			final int idx = tabViews.size();
			tabViews.add(tv);
			tv.setOnClickListener(new PzuTabClickListener(this, idx));
			tv.setSelected(false);
			ll.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
		}

		// A page index past the last tab falls back to tab 0; for example, pageIndex 5 with three
		// tabs selects tab 0.
		int selectedTab = pageIndex < tabViews.size() ? pageIndex : 0;
		tabViews.get(selectedTab).setSelected(true);
		statsPager.setCurrentItem(selectedTab);
		this.setTabsVisible(true);
		this.progressButton.showIdleState();
		this.progressButton.setVisibility(View.GONE);
	}

	@SuppressWarnings("synthetic-access")
	public final void loadStats(JobExecutor runner) {
		// Three cases: data without an adapter is shown; no data with a runner and no pending
		// request starts a fetch; anything else does nothing.
		if (statsData != null && statsPager.getAdapter() == null) {
			showStats(statsData);
		} else if (statsData == null && runner != null && pendingRequest == null) {
			this.setTabsVisible(false);
			this.progressButton.setVisibility(View.VISIBLE);
			this.progressButton.showProgressState();
			// Barcode width in pixels from a dimension resource, sent with the variant and the
			// cached source hash.
			int size = this.getResources().getDimensionPixelSize(R.dimen.pzu_card_barcode_width);
			pendingRequest = new BarcodeRequest(getAppVariant(), statsModel.routeSource.hash, size);
			runner.executeJob(pendingRequest, this.serviceListener);
		}
	}

	@Override
	public void onMessageDismissed() {
	}
}
