/*
 * Android support Fragment that builds the trip-planner screen: one inflated editor row per
 * waypoint (locked rows first, then routable ones), a route-kind selector, a settings pager and a
 * details panel with a route summary. Each onStart calls attachPlanner, which registers the
 * fragment as the planner's listener, rebuilds the rows, refreshes the buttons and posts the pager
 * rebuild. All rows share one WaypointFieldManager (editorState), which maps each query field to
 * its waypoint and view state. Each row is tagged with its waypoint index, or -1 for locked rows,
 * and drag-and-drop and enabling use that tag to leave locked rows alone. computeRoute either
 * shows a service-time dialog or sends a route request whose result is handed to
 * planner.setRouteInfo.
 */
package app.tripplanner;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.menus.fragments.TripPlannerActivity;
import com.welrira.ui.utils.PlannerWaypoint;
import com.welrira.view.BlockableScroll;
import com.welrira.view.CircleButton;
import com.welrira.view.DynamicViewPager;
import com.welrira.view.HintsTextView;
import com.welrira.view.MenuBar;
import com.welrira.view.TripPlannerWaypointMarker;

import app.util.FormatUtils;
import app.util.ExampleSearchHint;
import app.util.SwipeToDeleteListener;
import app.dialogs.ServiceTimeConflictDialog;
import app.dialogs.NoWaypointsPrecisionDialog;
import app.listing.BaseActivity;
import app.listing.KeyboardHelper;
import app.ar.ui.ModeSelector;
import app.ui2.TabFragmentAdapter;
import app.ui2.WaypointFieldManager;
import app.ui2.WaypointClickListener;
import app.ui2.WaypointHintListener;
import app.ui2.WaypointTextWatcher;
import app.ui2.WaypointHintWatcher;
import app.ui2.WaypointTextWatcher2;
import app.ui2.RouteSettingsPager;
import app.ui3.SegmentedTabBar;
import app.request.CancelableTask;
import app.request.RouteRequest2;
import app.planner.ui.PlannerEvents;
import app.planner.ui.PlannerCallback;
import app.planner.ui.TripPlanner;
import app.model2.RouteInfo;
import app.model2.Waypoint;
import app.model2.RouteRequest;
import app.model2.TimeWindowLimit;
import app.model2.FavoriteLocation;
import game.response.messages.RouteResponse;
import app.core.service.RecentItemsAdapterController;
import app.core.service.NavigationController;
import app.search.adapter.BaseSearchAdapter;
import app.hints.HintData;
import app.hints.Hint;
import app.job.JobResultAdapter;
import app.manager.RouteBuilder;
import app.routes.actions.RouteActionController;
import app.error.ResourceError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The raw ArrayList used for the pager tabs in updateRunnable is why raw-type warnings are
 * suppressed.
 */
@SuppressWarnings("rawtypes")
public class TripPlannerFragment extends Fragment implements ModeSelector.ModeListener, PlannerEvents {

	/**
	 * Row indices start at 0, so while focusedPosition holds this value, the check in addEditors
	 * marks no row as being in query mode.
	 */
	private static final int FOCUSED_NONE = -1;
	/**
	 * rebuildWaypoints defers its work into pendingRefresh while this is null.
	 */
	public ContextService contextService;
	/**
	 * Set in onAttach and cleared in onDestroy.
	 */
	public TripPlannerActivity activity;

	/**
	 * Source of the waypoints and route info; attachPlanner makes this fragment its listener and
	 * onDestroy removes that link.
	 */
	public TripPlanner planner;

	/**
	 * Holds one planner_editor row per waypoint. Locked rows come first, so a routable waypoint's
	 * child index is its list index plus the number of locked rows.
	 */
	public ViewGroup editorsContainer;

	/**
	 * Shown with the progress bar while a route request runs, and hidden on error or when no route
	 * model can be built.
	 */
	public LinearLayout detailsLayout;
	public TextView detailsData;
	public ProgressBar detailsProgress;

	public ModeSelector routeKinds;
	/**
	 * Wraps the DynamicViewPager; updateRunnable refills its tabs.
	 */
	public RouteSettingsPager pagerHolder;

	public BlockableScroll scrollView;
	public MenuBar menuBar;

	/**
	 * Shared by every row; rebuildWaypoints resets it before adding rows.
	 */
	public WaypointFieldManager editorState;
	/**
	 * Builds the hint text for every routable row except the first.
	 */
	public ExampleSearchHint routeFormatter;
	public KeyboardHelper keyboardHelper;

	/**
	 * Created in onCreate on the main thread, so posted runnables run there after the current work
	 * finishes.
	 */
	public Handler handler;

	/**
	 * Each addEditors call resets this to false and sets it when a row has a time limit. Because
	 * locked rows are added first, after rebuildWaypoints it reflects only the routable rows;
	 * computeRoute reads it.
	 */
	public boolean serviceTimesShown = false;
	public int focusedPosition = FOCUSED_NONE;

	public void hideDetails() {
		detailsLayout.setVisibility(View.GONE);
	}

	/**
	 * Makes the first attachPlanner rebuild without animation (animate = !firstLoad = false);
	 * later rebuilds animate.
	 */
	public boolean firstLoad = true;

	/**
	 * Handles IME actions on each routable query field; Done or Enter starts route computation.
	 */
	public static final class EditorActionHandler implements TextView.OnEditorActionListener {
		public final TripPlannerActivity activity;

		public EditorActionHandler(TripPlannerActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onEditorAction(TextView v, int actionID, KeyEvent e) {
			// Drops key-down events so one key press fires only once; a null event (a plain IME
			// action) continues.
			if (e != null && e.getAction() != KeyEvent.ACTION_UP)
				return false;

			// && binds tighter than ||, so this reads: Done action, or (a key event exists and its
			// key is Enter).
			final boolean enterPressed = actionID == EditorInfo.IME_ACTION_DONE || e != null && e.getKeyCode() == KeyEvent.KEYCODE_ENTER;

			if (enterPressed)
				activity.onComputeRouteClicked(v);
			// Returns true, consuming the action, only when route computation was started.
			return enterPressed;
		}
	}

	/**
	 * Rebuilds the settings tabs: one for the current settings, plus one for the negated settings
	 * when the planner has exactly one route, then resets the adapter and chooses the page.
	 */
	public final Runnable updateRunnable = new Runnable() {

		@Override
		public void run() {
			RouteSettingsPager pager = pagerHolder;
			pager.settings = planner;
			pager.items = new ArrayList<>();
			// flag is captured only once, so it keeps the toll option from the first rebuild and
			// later runs compare against it.
			if (pager.flag == null) {
				pager.flag = pager.settings.routeSettings.carTripOptions.toll;
			}
			pager.addItem(PlannerSettingsFragment.newInstance(pager.getSettings(), pager.settings.settingsProvider));
			if (pager.settings.getRouteCount() == 1) {
				pager.addItem(PlannerSettingsFragment.newInstance(pager.getNegatedSettings(), pager.settings.settingsProvider));
			}

			// drop the fragments of the previous tabs before the adapter gets the new ones
			TabFragmentAdapter adapter = pager.adapter;
			// items was reassigned just above, so this check always passes.
			ArrayList tabs = pager.items;
			if (tabs != null) {
				List<Fragment> fragments = adapter.fragmentManager.getFragments();
				if (fragments != null) {
					for (Fragment fragment : fragments) {
						if (fragment != null) {
							// One transaction per fragment; commitAllowingStateLoss avoids the
							// exception a plain commit throws after state has been saved.
							android.support.v4.app.FragmentTransaction transaction = adapter.fragmentManager.beginTransaction();
							transaction.remove(fragment);
							transaction.commitAllowingStateLoss();
						}
					}
				}
			}
			// Runs the queued removals now, so the old tab fragments are gone before the adapter
			// receives the new list.
			adapter.fragmentManager.executePendingTransactions();
			adapter.fragments = tabs;
			pager.adapter.notifyDataSetChanged();
			// Setting the adapter again makes the ViewPager create its pages from the new list.
			pager.viewPager.setAdapter(pager.adapter);

			// Page 0 holds the original settings and page 1 the negated ones. Example: flag true,
			// and toll now false, so the second branch selects page 1 unless it is already shown.
			if (pager.flag.booleanValue() == pager.settings.routeSettings.carTripOptions.toll && pager.getCurrentPosition() != 0) {
				pager.selectPage(0);
			} else if (pager.flag.booleanValue() != pager.settings.routeSettings.carTripOptions.toll && pager.getCurrentPosition() != 1) {
				pager.selectPage(1);
			}
		}
	};

	/**
	 * Holds the deferred rebuild together with the animate value it captured; each deferral
	 * replaces the previous one.
	 */
	public Runnable pendingRefresh = null;

	/**
	 * Static forwarders that let outside code reach startDrag and updateEditorsEnabled on a given
	 * fragment.
	 */
	public static void startDragging(TripPlannerFragment fragment, View view, int index) {
		fragment.startDrag(view, index);
	}

	public static void reenableEditors(TripPlannerFragment fragment) {
		fragment.updateEditorsEnabled();
	}

	/**
	 * Posts the same pager rebuild that attachPlanner posts.
	 */
	public final void scheduleUpdate() {
		handler.post(updateRunnable);
	}

	public final TripPlannerActivity getTripPlannerActivity() {
		return (TripPlannerActivity)getActivity();
	}

	/**
	 * The hosting context must be a TripPlannerActivity, or the cast throws ClassCastException.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.activity = (TripPlannerActivity)context;
		this.routeFormatter = new ExampleSearchHint(this.activity);
		this.keyboardHelper = new KeyboardHelper(this.activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.handler = new Handler();
		// The retained instance keeps planner, firstLoad and the handler across configuration
		// changes, while onCreateView still runs again to rebuild the views.
		this.setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.trip_planner, container, false);
		this.scrollView = (BlockableScroll)view.findViewById(R.id.blockable_scroll);
		this.editorsContainer = (ViewGroup)view.findViewById(R.id.planner_editors_container);

		this.detailsLayout = (LinearLayout)view.findViewById(R.id.planner_details);
		// The details panel starts hidden and appears only once computeRoute starts a request.
		this.detailsLayout.setVisibility(View.GONE);
		this.detailsData = (TextView)view.findViewById(R.id.planner_details_data);
		this.detailsProgress = (ProgressBar)view.findViewById(R.id.planner_details_progress);

		// The child fragment manager nests the tab fragments inside this fragment.
		this.pagerHolder = new RouteSettingsPager(getChildFragmentManager(), (DynamicViewPager)view.findViewById(R.id.pager));
		this.menuBar = (MenuBar)view.findViewById(R.id.planner_menu);

		this.routeKinds = new ModeSelector((LinearLayout)view.findViewById(R.id.route_kinds));
		// Makes the selector report tab choices to onModeSelected.
		this.routeKinds.listener3 = this;
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Empties the shared editor state and drops it, so nothing keeps the row views alive.
		if (this.editorState != null) {
			this.editorState.waypointQueries.clear();
			this.editorState.adapter.hints.clear();
			this.editorState.reset();
			this.editorState = null;
		}

		if (this.planner != null) {
			// Unhooks the planner so it stops calling into this destroyed fragment.
			this.planner.listener = null;
		}

		this.activity = null;
	}

	@Override
	public void onDetach() {
		super.onDetach();

		// Removes the autocomplete adapters from every row before the fragment leaves its
		// activity.
		clearAdapters(editorsContainer);
	}

	@Override
	public void onPause() {
		// Dismisses the keyboard only when some view in the activity has focus.
		if (this.keyboardHelper.activity.getCurrentFocus() != null) {
			this.keyboardHelper.dismissKeyboard();
		}
		super.onPause();
	}

	/**
	 * Forwards the query to the adapter only for a confirmed selection with a non-null adapter;
	 * otherwise it does nothing.
	 */
	public static void trackRouteEvent(ContextService contextService, String query, boolean selected, BaseSearchAdapter adapter) {
		if (selected && adapter != null) {
			adapter.onItemSelected(query, null, contextService, contextService.getJobExecutor(), null);
		}
	}

	/**
	 * Walks the view tree depth-first, clearing the adapter of every AutoCompleteTextView and
	 * recursing into each nested ViewGroup.
	 */
	public static void clearAdapters(ViewGroup container) {
		View child;
		ViewGroup editor;
		int length = container.getChildCount();

		for (int i = 0; i < length; i++) {
			child = container.getChildAt(i);
			if (child instanceof AutoCompleteTextView) {
				((AutoCompleteTextView)child).setAdapter(null);
			}
			if (child instanceof ViewGroup) {
				editor = (ViewGroup)child;
				clearAdapters(editor);
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Keeps the soft keyboard hidden when the window gains focus.
		this.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (this.editorState != null) {
			// Moves focus to the next field without animation.
			this.editorState.focusNextField(false);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so the rows pick up planner changes made while the fragment was
		// stopped.
		attachPlanner(planner);
	}

	/**
	 * Returns early without a planner or before the views exist. It sets the listener first, then
	 * refreshes the route info, route kind, rows, buttons and pager.
	 */
	public final void attachPlanner(TripPlanner planner) {
		if (planner == null)
			return;

		if (this.editorsContainer == null)
			return;

		planner.listener = this;
		if (planner.routeInfo != null)
			planner.updateRouteInfoView();

		this.refreshRouteKind(planner);

		rebuildWaypoints(!firstLoad);
		this.firstLoad = false;
		this.updateButtons();
		// Posted rather than run directly, so the pager rebuild happens after this pass finishes.
		this.handler.post(this.updateRunnable);

		View parent = getView();
		// getView can be null while the retained editorsContainer is still set, so the click
		// wiring is guarded.
		if (parent != null) {
			((CircleButton)parent.findViewById(R.id.planner_optimize_waypoints)).setClickListener(clicked -> activity.onOptimizeClicked(null));
			((CircleButton)parent.findViewById(R.id.planner_add_waypoint)).setClickListener(clicked -> activity.onAddEditorClicked(null));
			((CircleButton)parent.findViewById(R.id.planner_navigate_to_waypoints)).setClickListener(clicked -> activity.onComputeRouteClicked(null));
		}
	}

	/**
	 * Needs the navigation controller; without one it stores itself in pendingRefresh and returns.
	 * Otherwise it clears the rows, adds locked and then routable rows, moves focus, and asks the
	 * planner for another waypoint when fewer than two exist.
	 */
	public final void rebuildWaypoints(final boolean animate) {
		NavigationController appControl = null;
		if (contextService != null) {
			appControl = contextService.navigationController;
		}

		if (appControl == null) {
			this.pendingRefresh = new Runnable() {

				@Override
				public void run() {
					rebuildWaypoints(animate);
				}
			};
			return;
		}

		this.keyboardHelper.dismissKeyboard();
		if (this.planner == null) {
			return;
		}

		this.editorState.reset();

		clearAdapters(this.editorsContainer);
		this.editorsContainer.removeAllViews();

		// A null locked list becomes an empty one; the read-only view keeps addEditors from
		// changing the planner's list.
		List<PlannerWaypoint> lockedWaypoints = this.planner.lockedWaypoints == null ? Collections.emptyList() : Collections.unmodifiableList(this.planner.lockedWaypoints);
		List<PlannerWaypoint> normalWaypoints = this.planner.getRoutableWaypoints();

		RecentItemsAdapterController recentAdapter = appControl.recentItemsController;
		// Refreshes the adapters before addEditors attaches them to the fields.
		recentAdapter.refreshAdapters();
		// Order matters: locked rows must come first as children, ahead of the routable ones.
		addEditors(appControl, lockedWaypoints, recentAdapter, true);
		addEditors(appControl, normalWaypoints, recentAdapter, false);

		this.editorState.focusNextField(animate);

		int count = lockedWaypoints.size() + normalWaypoints.size();
		// Example: one locked waypoint and no routable ones gives 1, so addWaypoint is called.
		if (count < 2) {
			this.planner.addWaypoint();
		}
	}

	/**
	 * Inflates and wires one row per waypoint. When fixed is true the rows are locked: tagged -1,
	 * disabled, with the options and service buttons hidden, the unlock button shown and the
	 * marker lines hidden.
	 */
	public final void addEditors(NavigationController appControl, List<PlannerWaypoint> waypointsList, RecentItemsAdapterController recentAdapter, boolean fixed) {
		this.serviceTimesShown = false;
		int totalPoints = waypointsList.size();

		for (int i = 0; i < totalPoints; i++) {
			View view = View.inflate(this.activity, R.layout.planner_editor, null);
			PlannerWaypoint wp = waypointsList.get(i);

			HintsTextView queryField = (HintsTextView)view.findViewById(R.id.search);
			this.editorState.fields.add(queryField);
			this.editorState.waypointByView.put(queryField, wp);

			if (wp.point != null) {
				// A field counts as valid only when its waypoint has both a point and a name.
				this.editorState.waypointQueries.put(wp, wp.point);
				if (wp.name != null) {
					this.editorState.validFields.add(queryField);
				}
			}

			queryField.setFamilyInitializationInformer(new WaypointHintListener(this.editorState));
			// i is relative to this list, so a locked row and a routable row with the same index
			// both match focusedPosition.
			queryField.onQueryModeChanged(i == this.focusedPosition);

			View sideBar = view.findViewById(R.id.white_rectangle);
			View serviceBtn = view.findViewById(R.id.voice);
			View optionsBtn = view.findViewById(R.id.more);
			View clearBtn = view.findViewById(R.id.clean);
			View dragHandle = view.findViewById(R.id.dragging_container);

			// Locked rows get -1, which tells the drag listener, startDrag and
			// updateEditorsEnabled to skip them.
			int index = fixed ? -1 : i;
			view.setTag(index);
			queryField.setTag(index);
			serviceBtn.setTag(index);
			optionsBtn.setTag(index);
			clearBtn.setTag(index);

			View optionsDrawer = view.findViewById(R.id.buttons_container);
			// First or last within this list only, not within all rows.
			boolean isEdgeItem = (i == 0 || i == totalPoints - 1);
			SwipeToDeleteListener touchListener = new SwipeToDeleteListener(this.activity, queryField.getRootView(), sideBar, totalPoints, isEdgeItem, fixed, this.scrollView,
					new RouteRowState(this, fixed, dragHandle, i), new AnchorViewHolder(this, optionsDrawer));

			queryField.setOnTouchListener(touchListener);
			serviceBtn.setOnTouchListener(touchListener);
			optionsBtn.setOnTouchListener(touchListener);
			clearBtn.setOnTouchListener(touchListener);
			view.setOnTouchListener(touchListener);
			view.setOnClickListener(SwipeToDeleteListener.EMPTY_CLICK_LISTENER);
			// Built from the view tag, so a locked row's listener has position -1 and ignores
			// drops.
			view.setOnDragListener(new WaypointDragListener(((Integer)view.getTag()).intValue()));

			if (wp.hasPoint()) {
				queryField.setTextColor(Color.GRAY);
				queryField.requestFocusFromTouch();
			}

			WaypointFieldManager fieldManager = this.editorState;
			View unlockBtn = view.findViewById(R.id.unlock_waypoint);
			View spacerView = view.findViewById(R.id.dummy);

			WaypointFieldManager.FieldViews fieldViews = new WaypointFieldManager.FieldViews(i, fixed, optionsBtn, serviceBtn, clearBtn, spacerView);
			fieldManager.viewState.put(queryField, fieldViews);
			queryField.setTextProvider(fieldManager.textProvider);

			// These tags replace the ones set earlier, so on locked rows the buttons carry i
			// rather than -1.
			optionsBtn.setTag(Integer.valueOf(i));
			serviceBtn.setTag(Integer.valueOf(i));
			clearBtn.setTag(Integer.valueOf(i));
			unlockBtn.setTag(Integer.valueOf(i));
			clearBtn.setOnClickListener(new WaypointClickListener(fieldManager, fixed, queryField, i));

			if (fixed) {
				optionsBtn.setVisibility(View.GONE);
				serviceBtn.setVisibility(View.GONE);
				unlockBtn.setVisibility(View.VISIBLE);
				queryField.setEnabled(false);
			} else {
				if (i > 0) {
					if (!wp.hasPoint()) {
						// Picks the focus target among empty routable rows after the first.
						// Example: four rows with rows 1 to 3 empty; row 1 is set (nothing chosen
						// yet), row 2 replaces it (2 < 3), and row 3 does not because it is last
						// and a field is already chosen, so row 2 is used.
						if (fieldManager.focusedField == null || i < totalPoints - 1) {
							fieldManager.focusedField = queryField;
						}
					}
				}

				// The clear button shows only when the field already has text.
				int flag = queryField.getText().length() > 0 ? View.VISIBLE : View.GONE;
				clearBtn.setVisibility(flag);
				unlockBtn.setVisibility(View.GONE);
			}

			queryField.setDropDownNotifier(new WaypointTextWatcher(fieldManager, queryField, i));
			queryField.setFocusNotifier(new WaypointHintWatcher(fieldManager, queryField, i));
			queryField.addTextChangedListener(new WaypointTextWatcher2(fieldManager, queryField, wp, i));

			if (!fieldManager.multiStop) {
				serviceBtn.setVisibility(View.GONE);
			}

			TripPlannerWaypointMarker marker = (TripPlannerWaypointMarker)view.findViewById(R.id.waypoint_marker);
			TimeWindowLimit timeData = wp.address;
			TextView stopTimeLabel = (TextView)view.findViewById(R.id.stop);

			// Without arrival and departure times for index i in the route info, the label shows
			// the planned window and duration, e.g. start - end, then the minutes and the
			// short-minutes string. With those times, the label turns red when arrival is after
			// the window end.
			if (timeData != null) {
				if (this.planner.routeInfo == null || this.planner.routeInfo.waypoints.items.length <= i || this.planner.routeInfo.waypoints.items[i].arrivalTime == null
						|| this.planner.routeInfo.waypoints.items[i].departureTime == null) {
					this.serviceTimesShown = true;
					StringBuilder sb = new StringBuilder();
					// timeData is already non-null here, so this reduces to whether a time window
					// exists.
					boolean hasWindow = timeData != null && timeData.timeWindow != null;

					if (hasWindow) {
						boolean is24H = DateFormat.is24HourFormat(this.contextService);
						sb.append(FormatUtils.formatTimeShort(timeData.timeWindow.getStart().getTime(), is24H));
						sb.append(" - ");
						sb.append(FormatUtils.formatTimeShort(timeData.timeWindow.end.getTime(), is24H));
						sb.append(", ");
					}
					sb.append(timeData.getMinutes());
					sb.append(getResources().getString(R.string.minutes_short));
					stopTimeLabel.setText(sb.toString());
				} else {
					this.serviceTimesShown = true;
					LinearLayout timeContainer = (LinearLayout)view.findViewById(R.id.service_time_container);
					if (timeData.timeWindow != null && timeData.timeWindow.end != null) {
						// Arrival after the window end marks the stop as invalid, which
						// showWaypointTimes draws in red.
						if (this.planner.routeInfo.waypoints.items[i].arrivalTime.after(timeData.timeWindow.end)) {
							showWaypointTimes(i, false, timeContainer, stopTimeLabel);
						} else {
							showWaypointTimes(i, true, timeContainer, stopTimeLabel);
						}
					} else {
						showWaypointTimes(i, true, timeContainer, stopTimeLabel);
					}
				}
			} else {
				((LinearLayout)view.findViewById(R.id.service_time_container)).setVisibility(View.GONE);
			}

			if (fixed) {
				marker.hideLines();
			} else {
				BaseActivity plannerActivity = this.getTripPlannerActivity();
				ContextService cs = plannerActivity != null ? plannerActivity.getContextService() : null;
				// The key is the context service's hash code, or null when there is no activity or
				// service.
				recentAdapter.attachAdapter(queryField, cs != null ? Integer.valueOf(cs.hashCode()) : null);
				// Suggestions appear after the first typed character.
				queryField.setThreshold(1);
				queryField.setOnEditorActionListener(new EditorActionHandler(getTripPlannerActivity()));

				// An effectively final copy of i for the anonymous listeners below.
				int currentIndex = i;
				queryField.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Clicking the last row also runs the field's focus-change handling.
						if (currentIndex == totalPoints - 1) {
							queryField.handleFocusChange(true);
						}
						queryField.setCursorVisible(true);
					}
				});

				queryField.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// The picked suggestion sets the planner's waypoint at this row's routable
						// index; focus then moves on, whether or not a hint was found.
						BaseSearchAdapter adapter = (BaseSearchAdapter)queryField.getAdapter();
						Hint item = adapter.getItem(position);
						adapter.onDataChanged();

						if (item != null) {
							HintData selection = item.toHint();
							if (selection != null) {
								FavoriteLocation loc = selection.location;
								planner.setWaypoint(currentIndex, loc);
								contextService.onConfigure(loc);
							}
						}
						editorState.focusNextField(true);
					}
				});

				// For routable rows the tag equals i; the last argument marks stops that have a
				// time limit.
				marker.updateLines(((Integer)view.getTag()).intValue(), i, totalPoints, timeData != null);

				// The first routable row hints at the current GPS position.
				if (i == 0) {
					queryField.setHint(R.string.current_gps_position);
				} else {
					queryField.setHint(this.routeFormatter.buildHint(appControl.dataStore.remoteDataManager));
				}
				// Re-enables the routable fields added so far, so rows disabled by an earlier drag
				// become usable again.
				updateEditorsEnabled();
			}
			this.editorsContainer.addView(view);
		}
	}

	/**
	 * One listener per row. position is that row's waypoint index, and the dragged row's index
	 * comes from the ClipDescription label set in startDrag.
	 */
	public class WaypointDragListener implements View.OnDragListener {
		public final int position;

		public WaypointDragListener(int position) {
			this.position = position;
		}

		public final int getDropPosition(DragEvent event) {
			ClipDescription destination = event.getClipDescription();
			// Without a description the fallback equals this row's own position, so the drop and
			// enter branches see source equal to target and do nothing.
			return destination != null ? Integer.parseInt(destination.getLabel().toString()) : this.position;
		}

		@Override
		public boolean onDrag(View view, DragEvent event) {
			int action = event.getAction();
			switch (action) {
				case DragEvent.ACTION_DRAG_STARTED:
					break;

				// Restores the background, shows the dragged row again (the local state is the
				// source view from startDrag) and re-enables the routable fields.
				case DragEvent.ACTION_DRAG_ENDED: {
					view.setBackgroundResource(R.drawable.drag_normal_shape);
					View draggedView = (View)event.getLocalState();
					draggedView.setVisibility(View.VISIBLE);
					reenableEditors(TripPlannerFragment.this);
					break;
				}

				case DragEvent.ACTION_DRAG_EXITED:
					view.setBackgroundResource(R.drawable.drag_normal_shape);
					break;

				case DragEvent.ACTION_DROP: {
					// Ignores a drop onto the same row, and any drag that involves a locked row.
					if (this.position != getDropPosition(event) && getDropPosition(event) != -1 && this.position != -1) {
						int sourcePosition = getDropPosition(event);
						TripPlannerActivity activity = (TripPlannerActivity)getActivity();
						if (activity == null) {
							return false;
						}
						// Example: row 3 dropped onto row 1 with no neighbour found calls
						// moveWaypoint(3, 1); otherwise a swap conflict dialog names the found
						// waypoint when a dialog may be shown.
						TripPlannerActivity.NeighbourResult found = activity.findNeighbourWaypoint(sourcePosition, this.position);
						if (!found.found) {
							planner.moveWaypoint(sourcePosition, this.position);
							break;
						}

						if (((BaseActivity)getActivity()).canShowDialog()) {
							ServiceTimeConflictDialog.newInstance(ServiceTimeConflictDialog.SwapMode.DRAG_AND_DROP, planner.getRoutableWaypoints().get(found.index).getDisplayName(),
									sourcePosition, this.position, found.index).show(activity.getSupportFragmentManager(), "dialog");
						}
					}
					break;
				}

				case DragEvent.ACTION_DRAG_ENTERED: {
					if (getDropPosition(event) != -1 && this.position != -1) {
						// The dragged row is above the target, so the bottom highlight shows.
						// Example: dragging row 1 over row 3 shows the bottom shape, and over row
						// 0 the top shape.
						if (this.position > getDropPosition(event)) {
							view.setBackgroundResource(R.drawable.drag_target_bottom_shape);
						} else if (this.position < getDropPosition(event)) {
							view.setBackgroundResource(R.drawable.drag_target_top_shape);
						} else {
							view.setBackgroundResource(R.drawable.drag_normal_shape);
						}
					}
					break;
				}
				default:
					break;
			}
			// Returning true, including for ACTION_DRAG_STARTED, keeps this view receiving the
			// later drag events.
			return true;
		}
	}

	/**
	 * Puts the index string into both the clip label and its item, passes the source as local
	 * state, hides it during the drag, and disables every routable search field.
	 */
	public final void startDrag(View source, int viewIndex) {
		String indexString = Integer.toString(viewIndex);
		ClipData.Item item = new ClipData.Item(indexString);
		String[] mimeTypes = new String[] { source.toString() };

		ClipData payloadData = new ClipData(indexString, mimeTypes, item);
		View.DragShadowBuilder shadow = new View.DragShadowBuilder(source);
		source.startDrag(payloadData, shadow, source, 0);
		source.setVisibility(View.INVISIBLE);

		for (int i = 0; i < editorsContainer.getChildCount(); i++) {
			// i is a child index here; the row's tag decides whether the row is locked.
			View searchView = getEditorSearchView(i);
			if (((Integer)searchView.getTag()).intValue() >= 0) {
				searchView.setEnabled(false);
			}
		}
	}

	/**
	 * Reverse unlocks the waypoints, then reverses in place only the first min(size, maxStops)
	 * entries through the subList view. Example: A B C D E with three max stops becomes C B A D E.
	 */
	public void onRouteMenuAction(int itemId) {
		if (itemId == R.id.clear_route) {
			this.planner.resetWaypoints();
		} else if (itemId == R.id.reverse_route) {
			TripPlanner planner = this.planner;
			planner.lockWaypoints(false, 0);
			int maxIndex = Math.min(planner.waypoints.size(), planner.getMaxStops());
			Collections.reverse(planner.waypoints.subList(0, maxIndex));
			planner.refreshView();
		}
	}

	public final void computeRoute(TripPlanner tripPlanner) {
		boolean showWarning = false;
		String serviceTimeDialog = this.activity.buildWaypointNames(this.planner);

		// showWarning becomes true only when the dialog was actually shown; if dialogs are not
		// allowed, the route is computed anyway.
		if (this.serviceTimesShown && serviceTimeDialog != null) {
			if (this.activity.canShowDialog()) {
				NoWaypointsPrecisionDialog.newInstanceWithNames(NoWaypointsPrecisionDialog.PrecisionMode.CLEAN, serviceTimeDialog)
						.show(this.activity.getSupportFragmentManager(), "dialog");
				showWarning = true;
			}
		}

		if (!showWarning) {
			RouteBuilder builder = tripPlanner.buildRouteModel((PlannerCallback)null);
			if (builder != null) {
				RouteActionController controller = this.contextService.getRouteActionController();
				JobResultAdapter callback = new JobResultAdapter() {

					@Override
					public void handleError(CancelableTask task, ResourceError error) {
						hideDetails();
					}

					@Override
					public void handleResult(CancelableTask task, Object result) {
						// The result is read as a RouteResponse; the planner receives the route
						// info it carries.
						RouteInfo info = ((RouteResponse)result).getRouteInfo();
						planner.setRouteInfo(info);
					}
				};

				boolean started = true;
				RouteRequest request = controller.resolveRoute(builder, null);
				// A null request starts nothing and leaves the details panel unchanged.
				if (request != null) {
					controller.routeStore.execute(callback, new RouteRequest2(request, false));
				} else {
					started = false;
				}

				if (started) {
					// Shows the progress bar while the request runs.
					detailsProgress.setVisibility(View.VISIBLE);
					detailsData.setVisibility(View.GONE);
					detailsLayout.setVisibility(View.VISIBLE);
				}
			} else {
				// A stop that Navigate has yet to look up leaves no route to sum up.
				hideDetails();
			}
		}
	}

	public static void showKeyboard(View view, Context context) {
		// Does nothing when the input service is unavailable.
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm == null)
			return;

		imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	@Override
	public void onModeSelected(int tabIndex) {
		// Forwards the tab index chosen in the route-kind selector to the activity.
		this.activity.applyRouteSelection(tabIndex);
	}

	/**
	 * Selector tabs are tagged with route counts; this selects the tab matching the planner's
	 * count and leaves the selection alone when none matches.
	 */
	public void refreshRouteKind(TripPlanner planner) {
		this.routeKinds.updateVisibleModes(planner.settingsProvider);
		SegmentedTabBar control = this.routeKinds;
		int count = planner.getRouteCount();
		ViewGroup layout = control.container;
		View child = layout.findViewWithTag(Integer.valueOf(count));
		if (child != null) {
			control.selectTab(layout.indexOfChild(child));
		}
	}

	public final void updateButtons() {
		// Reads the planner before checking the view, so planner must be non-null.
		boolean fullRoute = this.planner.isFull();
		int totalStops = this.planner.waypoints.size();
		// Example: five stops and one route shows the optimize button.
		boolean showOptimization = totalStops >= 4 && this.planner.getRouteCount() == 1;

		View view = this.getView();
		if (view == null)
			return;

		CircleButton opt = (CircleButton)view.findViewById(R.id.planner_optimize_waypoints);
		CircleButton add = (CircleButton)view.findViewById(R.id.planner_add_waypoint);
		CircleButton go = (CircleButton)view.findViewById(R.id.planner_navigate_to_waypoints);

		opt.setVisibility(showOptimization ? View.VISIBLE : View.GONE);
		add.setVisibility(!fullRoute ? View.VISIBLE : View.GONE);
		go.setVisibility(View.VISIBLE);

		int count = 0;
		if (opt.getVisibility() == View.VISIBLE) {
			count++;
		}
		if (add.getVisibility() == View.VISIBLE) {
			count++;
		}
		if (go.getVisibility() == View.VISIBLE) {
			count++;
		}

		// The navigate button is always visible, so count is 1 to 3, and 1 means it stands alone.
		menuBar.applyWidthFraction(count);

		if (count == 1) {
			go.setAlignment(CircleButton.TrailerAlignment.ALONE);
		} else if (count == 2) {
			opt.setAlignment(CircleButton.TrailerAlignment.LEFT);
			add.setAlignment(CircleButton.TrailerAlignment.LEFT);
			go.setAlignment(CircleButton.TrailerAlignment.RIGHT);
		} else if (count == 3) {
			opt.setAlignment(CircleButton.TrailerAlignment.LEFT);
			add.setAlignment(CircleButton.TrailerAlignment.CENTER);
			go.setAlignment(CircleButton.TrailerAlignment.RIGHT);
		}
	}

	/**
	 * Enables only rows with non-negative tags, so locked rows stay disabled.
	 */
	public final void updateEditorsEnabled() {
		for (int i = 0; i < this.editorsContainer.getChildCount(); i++) {
			View searchView = this.editorsContainer.getChildAt(i).findViewById(R.id.search);
			int index = ((Integer)searchView.getTag()).intValue();
			if (index >= 0) {
				searchView.setEnabled(true);
			}
		}
	}

	/**
	 * index is a child position in editorsContainer, not a waypoint index.
	 */
	public final View getEditorSearchView(int index) {
		View edView = editorsContainer.getChildAt(index);
		return edView.findViewById(R.id.search);
	}

	/**
	 * Colors the row by isValid. It replaces the label with arrival and departure times when the
	 * route info has both for this index; otherwise it keeps the label's current text.
	 */
	public final void showWaypointTimes(int waypoint, boolean isValid, LinearLayout timeContainer, TextView stopTimeLabel) {
		Resources res = getResources();
		if (!isValid) {
			timeContainer.setBackgroundColor(res.getColor(R.color.light_red));
			stopTimeLabel.setTextColor(res.getColor(R.color.white));
		} else {
			timeContainer.setBackgroundColor(res.getColor(R.color.transparent));
			stopTimeLabel.setTextColor(res.getColor(R.color.grey));
		}

		String content = stopTimeLabel.getText().toString();
		if (this.planner.routeInfo != null && this.planner.routeInfo.waypoints != null && waypoint < this.planner.routeInfo.waypoints.items.length) {
			Waypoint wp = this.planner.routeInfo.waypoints.items[waypoint];
			Date entranceTime = wp.arrivalTime;
			Date departureTime = wp.departureTime;

			if (entranceTime != null && departureTime != null) {
				StringBuilder sb = new StringBuilder();
				sb.append(getResources().getString(R.string.arrival)).append(": ").append(FormatUtils.formatTime(entranceTime.getTime())).append(", ")
						.append(getResources().getString(R.string.departure)).append(": ").append(FormatUtils.formatTime(departureTime.getTime()));
				content = sb.toString();
			}
		}
		stopTimeLabel.setText(content);
	}
}
