/*
 * Lists the user's saved points of one kind (recent, favorite or received). The list can be
 * narrowed by search patterns from the arguments and by a tag picked in the tag strip. refreshList
 * pulls points from the route planner of the core service held in host, filters them and builds
 * the list items. Favorites whose location is in requestedTravelInfo also get travel time and
 * distance, and the saved scroll position is then restored. Dialogs opened from here report back
 * through the listener interfaces this class implements, and their changes end in refreshList and,
 * for favorites, startFavoritesSync.
 */
package app.ui.points;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.ui.utils.PointListItem;
import com.welrira.view.ScreenTitle;

import app.ar.ui.ArActivity;
import app.ar.ui.ArLauncherActivity;
import app.core.service.AbstractCoreService;
import app.core.service.RouteCache;
import app.data.RoutePlanner;
import app.dialogs.ManageFavoriteTagDialog;
import app.geo2.GeoPoint;
import app.gps.GpsLocationManager;
import app.injection.FlavorFlags;
import app.job.ActiveResultListener;
import app.job.JobExecutor;
import app.job.JobFactory;
import app.job.JobListener;
import app.job.ResultListenerAdapter;
import app.core.ui.lists.jobs.RoutePointListener;
import app.map.di.MapIntentFactory;
import app.model2.FavoriteLocation;
import app.model2.LocationInfo;
import app.lannovo.PointTagStore;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.request.CancelableTask;
import app.request.ResultForwarder;
import app.request.RouteRequest2;
import app.search.list.ListItemFactory;
import app.search3.CompositeMatcher;
import app.search3.Matcher;
import app.ui.dialogs.PointActionsDialogFragment;
import app.ui.dialogs.RenameTagDialogFragment;
import app.ui.dialogs.TagActionsDialogFragment;
import app.ui.list.ListListener;
import app.ui.list.ListPresenter;
import app.ui.pointlist.adapter.PointListAdapter;
import app.util.FormatUtils;

import game.response.messages.RouteResponse;

import android.support.v4.app.ListFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PointListFragment extends ListFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, ListListener, PointActionsDialogFragment.PointActionsListener, TagActionsDialogFragment.TagActionsListener, ManageFavoriteTagDialog.Listener, RemoveTagDialog.RemoveTagListener, RenameTagDialogFragment.RenameTagListener, PointEditDialog.PointSavedListener, JobFactory {
	/**
	 * The hosting activity, cast in onCreate. It receives taps on points and is cleared in
	 * onDestroy.
	 */
	public PointActionListener listener;
	/**
	 * Read from the arguments in onCreate, which throws if it is missing.
	 */
	public PointListFragment.ListType listType; // recent / favorite / received
	public PointTagStore tagManager; // отвечает за operate с тэгами (синхронизация списка установленных тэгов в настройках при редактировании точки)
	/**
	 * Tag chosen in the tag strip. When set, refreshList keeps only points whose tag equals it
	 * exactly. It is kept across recreation.
	 */
	public String filterTag;
	/**
	 * Built in onCreate only when the pattern argument is a non-empty list; null means no pattern
	 * filtering.
	 */
	public Matcher filterPatterns;
	/**
	 * True from startFavoritesSync until the sync listener's onChanged runs; kept across
	 * recreation.
	 */
	public boolean syncInProgress;
	/**
	 * Item count from the last refreshList, used to report whether the count has changed.
	 */
	public int previousListSize;
	public TextView searchProgressTitle;

	public ListPresenter<String> tagsList;
	public AbstractCoreService host;
	/**
	 * Locations whose travel info is shown for favorites. onSaveInstanceState packs them into
	 * longs and onCreate unpacks them.
	 */
	public final Set<GeoPoint> requestedTravelInfo = new HashSet<>();
	public View searchProgressLayout;
	/**
	 * Passed to the route cache on each favorite lookup. When route data changes it refreshes the
	 * list, but only while host is set.
	 */
	public final ActiveResultListener<RouteResponse, RouteRequest2> travelInfoCallbacks = new ActiveResultListener.AlwaysActive<>(
			new RoutePointListener() {
                @Override
                public void onLoaded(RouteRequest2 task) {
                    RouteRequest2 request = task;
                }

                @Override
                public void onChanged() {
					if (PointListFragment.this.host != null) {
						PointListFragment.this.refreshList();
					}
                }
            }
	);
	public ScreenTitle screenTitle;
	public View arButton;
	/**
	 * Saves the scroll position on every scroll-state change, so the next refreshList, which
	 * replaces the adapter, can put the list back where it was.
	 */
	public final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView v, int scrollState) {
			saveListState(PointListFragment.this.getListView(), savedListState);
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		}
	};
	/**
	 * Holds the last scroll position. Before the first scroll it is empty, so getInt yields 0 for
	 * both keys and refreshList shows the top of the list.
	 */
	public final Bundle savedListState = new Bundle();

	/**
	 * Keeps the list's first visible row and its offset, which refreshList restores.
	 */
	public static void saveListState(AbsListView list, Bundle state) {
		View first = list.getChildAt(0);
		state.putInt("list.state.index", list.getFirstVisiblePosition());
		// The offset is the first child's top minus the top padding. For example, a row at top 12
		// with padding 20 stores -8, which setSelectionFromTop uses to restore the partial scroll.
		// An empty list stores 0.
		state.putInt("list.state.top", first != null ? first.getTop() - list.getPaddingTop() : 0);
	}


	/**
	 * The waypoint index is handed back to the activity on each point tap; the pattern list may be
	 * null.
	 */
	public static PointListFragment newInstance(PointListFragment.ListType type, int waypointIndex,
			ArrayList<String> filterPatterns) {
		Bundle args = new Bundle();
		args.putSerializable("extra.list_type", type);
		args.putInt("extra.waypoint_index", waypointIndex);
		args.putStringArrayList("extra.filter_patterns", filterPatterns);
		PointListFragment fragment = new PointListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onItemClick2(Object view) {
        String item = (String)view;
		PointListFragment.this.filterTag = item;
		PointListFragment.this.refreshList();
   	}

	@Override
    public void onItemLongClick2(Object view) {
		TagActionsDialogFragment.newInstance((String)view).show(
				this.getChildFragmentManager(), "tag_context_menu_dialog");
    }

	@Override
	public void onItemSelected(Object view) {
		String item = (String)view;
		PointListFragment.this.filterTag = null;
		PointListFragment.this.refreshList();
	}

	/**
	 * Returns true only when the item count differs from the previous call: 5 then 4 gives true,
	 * and 4 again gives false. While host is null it returns false without touching the view.
	 */
	public final boolean refreshList() {
		if (host == null) {
			return false;
		}

		RoutePlanner routePlanner = this.host.getNavigationController().dataStore.userLocations;
		List<FavoriteLocation> points;
        // Each type reads its own planner list; with patterns set, that list goes through
        // sorter.mapSorted first. Any other type throws.
        switch (this.listType) {
            case RECENT:
                if (this.filterPatterns != null) {
                    points = routePlanner.sorter.mapSorted(routePlanner.getAllWaypoints(), this.filterPatterns);
                } else {
                    points = routePlanner.getAllWaypoints();
                }
                break;
            case FAVORITE:
                if (this.filterPatterns != null) {
                    points = routePlanner.sorter.mapSorted(routePlanner.getWaypoints(), this.filterPatterns);
                } else {
                    points = routePlanner.getWaypoints();
                }
                break;
            case RECEIVED:
                if (this.filterPatterns != null) {
                    points = routePlanner.sorter.mapSorted(routePlanner.getNamedWaypoints(), this.filterPatterns);
                } else {
                    points = routePlanner.getNamedWaypoints();
                }
                break;
            default:
                throw new IllegalStateException();
        }

		// The tag filter runs after the pattern filter, and points without a tag never match.
		if (this.filterTag != null) {
			List<FavoriteLocation> tagSearchResults = new ArrayList<>();
			for (FavoriteLocation poi : points) {
				if (this.filterTag.equals(poi.tag)) {
					tagSearchResults.add(poi);
				}
			}
			points = tagSearchResults;
		}

		final List<PointListItem> items;
		// Only favorites get travel info; the other types go straight to createItems.
		if (listType.isFavorite()) {
			final ListItemFactory factory = new ListItemFactory(host);
			final Set<GeoPoint> requestedTransport = this.requestedTravelInfo;
			final Resources resources = this.getResources();
			final ActiveResultListener<RouteResponse, RouteRequest2> callbacks = travelInfoCallbacks;

			final AbstractCoreService core = this.host;
			items = new ArrayList<>();
			final RouteCache vehicleCache = core.getTrafficCoordinator();
            for (FavoriteLocation point : points) {
				// Travel info is looked up only for points whose location is in
				// requestedTravelInfo; the others get items with no distance or duration.
				final boolean isRequestedTransport = requestedTransport.contains(GeoPoint.fromCoordinate(point.location.getLocationInfo()));
				String duration = null;
				String distance = null;
				boolean unknownTransport = false;

				if (isRequestedTransport) {
					// A null result marks the transport as unknown. A travel time of -1 leaves
					// distance and duration null, and any other time is formatted along with the
					// route length.
					final RouteCache.RouteResult vehicleResult = vehicleCache.getRoute(point, false, 1, callbacks);
					if (vehicleResult == null) {
						unknownTransport = true;
					} else if (vehicleResult.getTravelTime() != -1L) {
						duration = FormatUtils.formatDuration(vehicleResult.getTravelTime(), resources);
						distance = FormatUtils.formatDistanceShort((double) vehicleResult.getLength().floatValue(), resources);
					}
				}

				items.add(factory.createItem(point, distance, duration, unknownTransport));
			}
		} else {
			final ListItemFactory factory = new ListItemFactory(host);
			items = factory.createItems(points);
		}

		int listSize = items.size();
		boolean sizeChanged = previousListSize != listSize;
		previousListSize = listSize;

		// A new adapter is set on each refresh, which resets scrolling; the saved position is
		// applied again below.
		PointListAdapter listAdapter = new PointListAdapter(host, R.layout.listview_item_with_icon,
				items, host.getDrawableFactory());
		setListAdapter(listAdapter);

        // Under this flavor flag the AR button is shown only when there are items. It launches AR
        // with the current items once the last GPS fix passes the accuracy check.
        if (FlavorFlags.carrierBuildFlagAlt) {
            if (items.isEmpty()) {
                arButton.setVisibility(View.GONE);
            } else {
                arButton.setVisibility(View.VISIBLE);
                arButton.setOnClickListener(view -> {
					GpsLocationManager gpsManager = host.gpsLocationManager;
					LocationInfo location = gpsManager.getLastLocation();

					android.support.v4.app.FragmentActivity activity = getActivity();
					if (ArActivity.checkAccuracy(activity, location)) {
						ArLauncherActivity.launch(activity, items);
					}
				});
            }
        }
		getListView();

		ListView list = getListView();
		final Bundle listState = savedListState;
		// savedListState is final and never null, so the position is restored whenever a list view
		// is returned.
		if (list != null && listState != null) {
			list.setSelectionFromTop(listState.getInt("list.state.index"), listState.getInt("list.state.top"));
		}

		return sizeChanged;
	}

	/**
	 * Rebuilds the stored tag list from the favorites. The preference array is emptied, then each
	 * distinct non-null tag is added once, so tags that no favorite still uses drop out.
	 */
	public final void syncTags() {
		Set<String> currentTagsSet = new HashSet<>();
		for (FavoriteLocation point : this.host.getNavigationController().dataStore.userLocations.getWaypoints()) {
			if (point.tag != null) {
				currentTagsSet.add(point.tag);
			}
		}

		tagManager.getNePreferences().putStringArray(PrefKey.USER_POINT_TAGS, new String[]{});
		for (String tag : currentTagsSet) {
			tagManager.addNewTag(tag);
		}
	}

	/**
	 * Runs only for the favorites list. It marks the sync as running and passes this fragment as
	 * the job factory, whose runJob shows the progress title and whose listener ends the sync.
	 */
	public final void startFavoritesSync() {
		if (this.listType == PointListFragment.ListType.FAVORITE) {
			syncInProgress = true;
			host.getConnector().executeNamedJob(new ResultForwarder(host.getNavigationController()),this,getString(R.string.synchronizing_data));
		}
	}

    @Override
    public <V, T extends CancelableTask<V>> JobListener createListener(T task) {
        if (task instanceof ResultForwarder) {
            return new ResultListenerAdapter() {
                @Override
                public void onChanged() {
                    searchProgressLayout.setVisibility(View.GONE);
                    syncInProgress = false;
                    PointListFragment.this.refreshList();
                }
            };

        } else {
            return null;
        }
    }

    @Override
    public <V, T extends CancelableTask<V>> void runJob(String jobTitle, boolean displayProgress, T job) {
        if (displayProgress) {
            this.searchProgressLayout.setVisibility(View.VISIBLE);
            this.searchProgressTitle.setText(jobTitle);
        }
    }

	/**
	 * Reloads the tag strip from the tag store, so call it after the store changes.
	 */
	public final void updateTagsList() {
		List<String> allTags = this.tagManager.getAllTags();
		this.tagsList.setItems(allTags);
	}

	@Override
	public void onPointSaved(FavoriteLocation point) {
		refreshList();
		startFavoritesSync();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getListView();

		ListView list = getListView();
		list.setOnItemClickListener(this);
		list.setOnItemLongClickListener(this);
		list.setOnScrollListener(scrollListener);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listener = (PointActionListener) this.getActivity();
		Bundle arguments = this.getArguments();
		this.listType = (PointListFragment.ListType) arguments.getSerializable("extra.list_type");
		List<String> filterPatternList;
		if ((filterPatternList = arguments.getStringArrayList("extra.filter_patterns")) != null
				&& !filterPatternList.isEmpty()) {
			this.filterPatterns = new CompositeMatcher(filterPatternList);
		}

		// A missing list type throws, since refreshList cannot choose a source without it.
		if (this.listType == null) {
			throw new IllegalStateException();
		} else {
			if (savedInstanceState != null) {
				syncInProgress = savedInstanceState.getBoolean("state.job_scheduled");
				previousListSize = savedInstanceState.getInt("state.list_size");
				filterTag = savedInstanceState.getString("state.filter.tag");
				final long[] packedCoords = savedInstanceState.getLongArray("state.requested_travel_info");
				for (long packed : packedCoords) {
					requestedTravelInfo.add(GeoPoint.fromPacked(packed));
				}
			}

			tagManager = new PointTagStore(new DefaultPreferences(this.getContext()));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.points_list, container, false);
		screenTitle = (ScreenTitle) view.findViewById(R.id.screen_title);
		searchProgressLayout = view.findViewById(R.id.search_progress_layout);
		searchProgressTitle = (TextView) view.findViewById(R.id.search_progress_title);
        arButton = view.findViewById(R.id.ar_button);
        // Stays hidden until refreshList decides, and is only ever shown under the flavor flag.
        arButton.setVisibility(View.GONE);
		ListPresenter<String> tags = (ListPresenter<String>) view.findViewById(R.id.tags_list);
		if (tags == null) {
			tags = (ListPresenter<String>) view.findViewById(R.id.tags_list_land);
		}
		tagsList = tags;
		tagsList.setListener(this);
		return view;
	}

	@Override
	public void onDestroy() {
		listener = null;
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		((ListView) parent).setItemChecked(position, true);
		// When host is set, an item whose visible flag is false is passed to host.onConfigure. The
		// activity then gets the item and the waypoint argument, or -1 if that argument is absent.
		PointListItem listItem = (PointListItem) parent.getAdapter().getItem(position);
		if (host != null && !listItem.visible) {
			host.onConfigure(listItem.point);
		}
		listener.onPointOpened(listItem, getArguments().getInt("extra.waypoint_index", -1));
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		PointListItem listItem = (PointListItem) parent.getAdapter().getItem(position);
		// The dialog flags are whether the list is recent, whether it is favorite, and again
		// whether it is favorite. Returning true consumes the press.
		PointActionsDialogFragment dialog = PointActionsDialogFragment.newInstance(this.listType == ListType.RECENT,
				this.listType.isFavorite(), listItem,
				this.listType == PointListFragment.ListType.FAVORITE);

		dialog.show(this.getChildFragmentManager(), "navi_context_menu_dialog");
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		if (host != null) {
			JobExecutor executor = host.getConnector();
			if (executor != null) {
				executor.jobQueue.attachedFactories.remove(PointListFragment.class);
			}
		}
		host = null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("state.job_scheduled", syncInProgress);
		outState.putInt("state.list_size", previousListSize);
		outState.putString("state.filter.tag", filterTag);

		// GeoPoints are stored as packed longs in set order, and onCreate unpacks them.
		final long[] packedCoords = new long[requestedTravelInfo.size()];
		int i=0;
		for (GeoPoint coords : requestedTravelInfo) {
			packedCoords[i++] = coords.toPacked();
		}
		outState.putLongArray("state.requested_travel_info", packedCoords);
	}

	/**
	 * A name that is blank after trimming does nothing. Otherwise the tag store swaps the old name
	 * for the new one, and each favorite with the old tag is given the new one, with a refresh and
	 * a sync after each. The tag strip is then reloaded.
	 */
	public void renameTag(String oldTag, String newTag) {
		newTag = newTag.trim();
		if (newTag.isEmpty()) {
			return;
		}

		this.tagManager.removeExistingTag(oldTag);
		this.tagManager.addNewTag(newTag);

		for (FavoriteLocation point : host.getNavigationController().dataStore.userLocations.getWaypoints()) {
			if (point.tag != null && point.tag.equals(oldTag)) {
				RoutePlanner routePlanner = this.host.getNavigationController().dataStore.userLocations;
				routePlanner.routeModel.addWithLabel(point, newTag);
				routePlanner.notifyListener();
				refreshList();
				startFavoritesSync();
			}
		}

		updateTagsList();
	}

	/**
	 * Opens the favorite search screen that the given factory builds.
	 */
	public void launchIntent(MapIntentFactory factory) {
		this.startActivity(factory.createFavoriteSearchIntent());
    }

	/**
	 * Implemented by the host activity, which onCreate casts to this type.
	 */
	public interface PointActionListener {
		void onPointOpened(PointListItem item, int waypointIndex);

		void onPointContextRequested(PointListItem item);
	}

	/**
	 * isFavorite is true only for FAVORITE, the one type that gets travel info and sync.
	 */
	public enum ListType {
		RECENT,
		FAVORITE,
		RECEIVED;

		public boolean isFavorite() {
            return this == FAVORITE;
        }
    }
}
