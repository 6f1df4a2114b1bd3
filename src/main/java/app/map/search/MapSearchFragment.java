/*
 * Shows map search results in two linked views, a list and a pager of detail pages inside a
 * sliding panel, and keeps the host activity's selected point in step with them. Results come from
 * the arguments built by createArguments or from saved state. onCreateView and onViewStateRestored
 * both bind views and reapply state, and onResult wires the click handlers once the service is
 * available. showResults replaces the results and rebuilds the list adapter and the pager, then
 * shows the list, one page or neither. A selection goes through selectItem and selectPage to the
 * pager, whose onPageSelected attaches that page's header and scroll view to the panel, loads its
 * photo and tells the host.
 */
package app.map.search;

import app.ui.points.PointListFragment;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.map.MapSearchResults;
import com.welrira.ui.utils.PointListItem;
import com.welrira.utils.DataChunkParcelable;
import com.welrira.utils.freesearch.QueryParams;
import com.welrira.view.sliding.panel.NaviSlidingPanel;

import app.injection.FlavorFlags;
import app.injection.ServerVariant;
import app.animation.AnimationListener;
import app.gps.GpsLocationManager;
import g.a.vg.media.MediaCacheManager;
import app.core.service.AbstractCoreService;
import app.core.service.RouteCache;
import app.cache.placedetails.PlaceDetailsCache;
import app.logs.client.ClientEventLogger;
import app.logs.client.LogCategory2;
import g.a.tf.model.Bounds;
import g.a.tf.model.binary.Extent;
import app.model2.Checksum;
import app.model2.FavoriteLocation;
import app.model2.LocationInfo;
import app.ar.ui.ArActivity;
import app.ar.ui.ArLauncherActivity;
import app.listing.BaseActivity;
import app.listing.BaseFragment;
import app.listing.KeyboardHelper;
import app.ui.pointlist.adapter.PointListAdapter;
import app.map.di.SearchSourceType;
import parking.baseinfo.BaseInfoFragment;
import parking.baseinfo.HeaderView;
import parking.baseinfo.PointsPagerAdapter;
import app.search2.SearchFragment;
import app.util.FormatUtils;
import app.util.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;


public class MapSearchFragment extends SearchFragment implements NaviSlidingPanel.StateListener, ViewPager.OnPageChangeListener, AnimationListener, BaseInfoFragment.Listener {

    /**
     * Keys beginning with EXTRA_ name argument entries and keys beginning with STATE_ name
     * saved-state entries. EXTRA_PREVIOUS_ORIENTATION is the exception: it is written only into
     * the saved state.
     */
    private static final String EXTRA_PREVIOUS_ORIENTATION = "extra.previous_orientation";

    private static final String EXTRA_RESULTS = "extra.results";

    private static final String EXTRA_REFERENCE = "extra.reference";

    private static final String EXTRA_SELECTED_INDEX = "extra.selected_index";

    private static final String STATE_RESULTS = "state.results";

    private static final String STATE_LIST_VISIBILITY = "state.list_visibility";

    private static final String STATE_PANEL_STATE = "state.panel_state";

    private static final String STATE_CURRENT_ITEM = "state.current_item";

    /**
     * Bound to the looper of the thread that builds the fragment. It defers list-position restore,
     * keyboard hiding and the list height check until after the current message has finished.
     */
    public final Handler handler = new Handler(Looper.myLooper());

    public View rootView;

    public ListView listView;

    public ArrayAdapter<PointListItem> listAdapter;

    public View trackingButton;

    public View arButton;

    public View searchEditor;

    public NaviSlidingPanel slidingPanel;

    public ViewPager pager;

    public PointsPagerAdapter pagerAdapter;

    public ClientEventLogger logger;

    /**
     * Orientation when the fragment was created; it is saved so onViewStateRestored can tell that
     * the device was rotated.
     */
    public int previousOrientation;

    public FavoriteLocation reference;

    public MapSearchResults results;

    /**
     * Visibility of the list layout at the last save; bindViews shows the list again after restore
     * only if this was VISIBLE.
     */
    public int listVisibility;

    /**
     * Non-null only while restoring, from onCreate or onViewStateRestored; restoreListRunnable and
     * bindViews read it, and onDetach clears it.
     */
    public Bundle savedState;

    /**
     * Opaque token from the sliding panel, handed back to setStateFromToken on restore.
     */
    public String panelState;

    public int currentItem;

    public MapSearchFragment.SearchHost host;

    /**
     * Set by bindViews only on a fresh start. onResult then previews the current item and may set
     * the panel's expanded state.
     */
    public boolean initialSelection;

    /**
     * query and results are required, and a null for either throws. The base arguments get true
     * only when there are no results and the query text is not blank. A selectedIndex of -1 means
     * no page is preselected, and bindViews then hides the panel.
     */
    public static Bundle createArguments(QueryParams query, MapSearchResults results, FavoriteLocation reference, int selectedIndex) {
        if (query == null || results == null) {
            throw new NullPointerException();
        }
        final Bundle arguments = SearchFragment.createArguments(query, results.isEmpty() && FormatUtils.isNotBlank(query.text));
        arguments.putParcelable(EXTRA_RESULTS, results);
        arguments.putParcelable(EXTRA_REFERENCE, DataChunkParcelable.wrap(reference));
        arguments.putInt(EXTRA_SELECTED_INDEX, selectedIndex);
        return arguments;
    }

    /**
     * Saved state takes priority. Without it, only the results come from the arguments, and
     * listVisibility, panelState and currentItem keep their defaults (0, null, 0).
     */
    public final void restoreState2(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            results = savedInstanceState.getParcelable(STATE_RESULTS);
            listVisibility = savedInstanceState.getInt(STATE_LIST_VISIBILITY);
            panelState = savedInstanceState.getString(STATE_PANEL_STATE);
            currentItem = savedInstanceState.getInt(STATE_CURRENT_ITEM);
        } else {
            results = getArguments().getParcelable(EXTRA_RESULTS);
        }
    }

    @Override
    public boolean useAsyncSearch() {
        return true;
    }

    /**
     * No search runs at all while the host has no reference. Otherwise the reference is put on the
     * query builder before the base search reads it.
     */
    @Override
    public void runSearch() {
        final FavoriteLocation reference = host.getReference();
        if (reference == null) {
            return;
        }
        this.queryBuilder.reference = reference;
        super.runSearch();
    }

    /**
     * -1 clears the host's selected reference; any other position must be a valid index into
     * results.items.
     */
    public final void selectPoint(int position) {
        host.selectReference(position != -1 ? results.items.get(position).point : null);
    }

    /**
     * Gets the page's checksum and looks up a cached file name by its id. If that file exists, the
     * panel gets its Uri. Otherwise a photo fetch is requested and the panel gets null for now.
     * The panel also gets null when there is no page or no service.
     */
    public final void updatePhoto(int position) {
        final Checksum checksum = getItemAt(position);
        final AbstractCoreService contextService = ((BaseActivity) getActivity()).getContextService();
        Uri uri = null;
        if (checksum != null && contextService != null) {
            final PlaceDetailsCache routeState = contextService.getRouteState();
            final MediaCacheManager mediaCache = routeState.mediaCache;
            File file = null;
            if (mediaCache != null) {
                final Long id = checksum.id;
                final String fileName = mediaCache.index.getFileName(id);
                if (fileName != null) {
                    file = new File(mediaCache.directory, fileName);
                }
            }
            if (file != null && file.exists()) {
                uri = Uri.fromFile(file);
            } else {
                routeState.fetchPhoto(PlaceDetailsCache.Companion.withoutPhoto(checksum));
            }
        }
        slidingPanel.setPhoto(uri);
    }

    /**
     * A filter counts only while there are no results.
     */
    @Override
    public boolean hasFilter() {
        return super.hasFilter() && results.isEmpty();
    }

    /**
     * After the base toggles shortcuts, the editor takes the keyboard margin and the selection is
     * cleared, which hides the panel.
     */
    @Override
    public void updateShortcutsVisibility() {
        super.updateShortcutsVisibility();
        updateBottomMargin(true);
        deselectItem();
    }

    public final void deselectItem() {
        selectItem(-1);
    }

    @Override
    public void onAttach(Context context) {
        ViewUtils.inject(this);
        super.onAttach(context);
    }

    /**
     * The activity must implement SearchHost or the cast throws. The reference always comes from
     * the arguments, never from saved state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        host = (MapSearchFragment.SearchHost) getActivity();
        restoreState2(savedInstanceState);
        reference = FavoriteLocation.parse(DataChunkParcelable.fromBundle(getArguments(), EXTRA_REFERENCE));
        previousOrientation = getResources().getConfiguration().orientation;
    }

    /**
     * Inflated once per fragment instance; later calls return the same root with its existing
     * children.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.map_search_fragment, container, false);
        bindViews();
        return rootView;
    }

    /**
     * When the service is ready, entries of type 2 are removed from its traffic coordinator cache.
     * host is nulled, and only the root touch listener checks for that null.
     */
    @Override
    public void onDestroy() {
        final AbstractCoreService contextService = this.mapHost;
        final RouteCache cache = contextService != null && contextService.isReady() ? this.mapHost.getTrafficCoordinator() : null;
        if (cache != null) {
            cache.removeByType(2);
        }
        host = null;
        super.onDestroy();
    }

    /**
     * Dropping the bundle makes any still-posted restoreListRunnable do nothing.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (savedState != null) {
            savedState = null;
        }
    }

    /**
     * On every scroll step, each created page's header is expanded, or collapsed while the adapter
     * has a pending refresh.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        final PointsPagerAdapter adapter = pagerAdapter;
        for (int i = 0; i < adapter.pages.size(); ++i) {
            final HeaderView view = adapter.pages.valueAt(i).onBackPressed();
            if (view != null) {
                view.setExpanded(!adapter.pendingRefresh, false);
            }
        }
    }

    /**
     * The panel content and photo change only if the page fragment exists. The host selection and
     * the arrows are updated regardless.
     */
    @Override
    public void onPageSelected(int position) {
        slidingPanel.resetTouchState();
        final BaseInfoFragment items = this.pagerAdapter.getPageAt(position);
        if (items != null) {
            final HeaderView headerView = items.onBackPressed();
            final ScrollView scrollView = items.getScrollView();
            slidingPanel.attachContent(headerView, scrollView);
            updatePhoto(position);
        }
        selectPoint(position);
        updateArrows(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted so the list's scroll position is set after this callback returns.
        if (savedState != null) {
            handler.post(restoreListRunnable);
        }
    }

    /**
     * Live view values are read only while the view exists. Otherwise the values kept from the
     * last restore are saved again. restoreListRunnable later reads list.state.index and
     * list.state.top from this same bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (rootView != null) {
            listVisibility = getListVisibility();
            panelState = slidingPanel.getStateToken();
            currentItem = pager.getCurrentItem();
        }
        outState.putParcelable(STATE_RESULTS, results);
        outState.putInt(STATE_LIST_VISIBILITY, listVisibility);
        outState.putString(STATE_PANEL_STATE, panelState);
        outState.putInt(STATE_CURRENT_ITEM, currentItem);
        PointListFragment.saveListState(listView, outState);
        outState.putInt(EXTRA_PREVIOUS_ORIENTATION, previousOrientation);
        super.onSaveInstanceState(outState);
    }

    /**
     * Runs on every view creation. With a null bundle, restoreState2 just reloads results from the
     * arguments before bindViews.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        savedState = savedInstanceState;
        restoreState2(savedInstanceState);
        bindViews();
        if (savedInstanceState != null) {
            handler.post(restoreListRunnable);
        }
        final Activity activity = getActivity();
        // the device was rotated since the state was saved
        if (activity != null && savedInstanceState != null && savedInstanceState.containsKey(EXTRA_PREVIOUS_ORIENTATION) && savedInstanceState.getInt(EXTRA_PREVIOUS_ORIENTATION) != getResources().getConfiguration().orientation) {
            handler.post(() -> new KeyboardHelper(activity).hide());
        }
    }

    public final boolean isListShown() {
        return getListVisibility() == View.VISIBLE;
    }

    public void refreshLayout() {
        if (isAdded()) {
            rootView.requestLayout();
        }
    }

    public void reloadPhoto() {
        updatePhoto(pager.getCurrentItem());
    }

    /**
     * Each call builds a new adapter, discarding the previous pages, and refreshes the arrows for
     * the pager's current item.
     */
    public final void setupPager() {
        pagerAdapter = new PointsPagerAdapter(getChildFragmentManager(), results.getItems(), host.getStyle(), host.getFavoritesButtonText(), host.getNewFavoriteDefaultName());
        pager.setAdapter(pagerAdapter);
        updateArrows(pager.getCurrentItem());
    }

    /**
     * Looks up the views and attaches this fragment as panel and pager listener before setupPager.
     * It then restores the selected page and panel state, or applies the page preselected in the
     * arguments.
     */
    public final void bindViews() {
        listView = (ListView) rootView.findViewById(android.R.id.list);
        trackingButton = rootView.findViewById(R.id.tracking_button);
        arButton = rootView.findViewById(R.id.ar_button);
        searchEditor = rootView.findViewById(R.id.search_editor_with_shortcuts);
        slidingPanel = (NaviSlidingPanel) rootView.findViewById(R.id.sliding_panel);
        pager = (ViewPager) rootView.findViewById(R.id.pager);
        rootView.findViewById(R.id.search_shadow).setVisibility(View.VISIBLE);
        bindViews(rootView);
        // Despite its name, the flag controls the list. The list is shown, and the shortcuts
        // collapsed, only when there is no filter and either this is a fresh start or the list was
        // visible at save.
        final boolean showKeyboard = !hasFilter() && (savedState == null || listVisibility == View.VISIBLE);
        listLayout.setVisibility(showKeyboard ? View.VISIBLE : View.GONE);
        if (showKeyboard) {
            setShortcutsVisible(false);
        }
        arButton.setVisibility(ServerVariant.ORANGE.enabled ? View.VISIBLE : View.GONE);
        slidingPanel.setStateListener(this);
        slidingPanel.setPhotoDataProvider(this);
        pager.addOnPageChangeListener(this);
        setupPager();
        if (savedState != null) {
            if (!results.isEmpty()) {
                final int currentItem = pager.getCurrentItem();
                // setCurrentItem to the page already shown would not fire onPageSelected, so that
                // case calls it directly. Example: saved page 3 with the pager on 0 scrolls to 3,
                // while saved page 3 with the pager already on 3 calls onPageSelected(3).
                if (currentItem != this.currentItem) {
                    pager.setCurrentItem(this.currentItem);
                } else {
                    onPageSelected(this.currentItem);
                }
            }
            slidingPanel.setStateFromToken(panelState);
        } else {
            initialSelection = true;
            // A preselected index opens that page with the list hidden; -1 hides the panel.
            final int intExtra = getArguments().getInt(MapSearchFragment.EXTRA_SELECTED_INDEX, -1);
            if (intExtra != -1) {
                pager.setCurrentItem(intExtra);
                setSearchVisible(false);
            } else {
                slidingPanel.hide();
            }
        }
    }

    /**
     * Does nothing unless resumed, so the layout params are only touched on a live view.
     */
    public final void updateBottomMargin(final boolean keyboardVisible) {
        if (!isResumed()) {
            return;
        }
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) searchEditor.getLayoutParams();
        layoutParams.bottomMargin = getResources().getDimensionPixelSize(keyboardVisible ? R.dimen.navi_search_fragment_on_map_bottom_margin_keyboard : R.dimen.navi_search_fragment_on_map_bottom_margin);
        searchEditor.setLayoutParams(layoutParams);
    }

    /**
     * Back first collapses an expanded panel, then brings back a hidden list when there are
     * results, and only then falls to the base.
     */
    @Override
    public boolean onBackPressed() {
        if (slidingPanel.collapseIfExpanded()) {
            return true;
        }
        if (!results.isEmpty() && !isListShown()) {
            setSearchVisible(true);
            return true;
        }
        return super.onBackPressed();
    }

    public void onPanelClosed() {
    }

    /**
     * Builds bounds around this single point and gives them to the host as the map filter.
     */
    public final void previewItem(int position) {
        final FavoriteLocation point = results.items.get(position).point;
        final Bounds.BoundsBuilder builder = new Extent.PointFactory();
        builder.includePoint(point.location.getLocationInfo());
        host.setFilter(builder.build());
    }

    /**
     * Example: with 3 results, position 0 shows only the right arrow and position 2 only the left.
     * With no results, both are hidden.
     */
    public final void updateArrows(int position) {
        slidingPanel.setArrowsVisible(position > 0, position < results.size() - 1);
    }

    /**
     * Returns null for -1, for null results or for a position past the end.
     */
    public PointListItem getItem(final int position) {
        return (results != null ? results.getItems().size() : 0) > position && position != -1 ? results.getItems().get(position) : null;
    }

    @Override
    public void onResult(AbstractCoreService contextService) {
        super.onResult(contextService);
        logger = ClientEventLogger.getInstance();
        // A search screen made before the service was bound (one opened by an intent) gets its
        // editor wired now; one made later got it when its activity was created.
        if (mapHost == null) {
            super.onMapReady(contextService);
        }
        // Every handler below first calls host.onPointConfirmed.
        showListButton.setOnClickListener(view -> {
            host.onPointConfirmed();
            setSearchVisible(true);
        });
        listView.setOnItemClickListener((view, view1, position, id) -> {
            host.onPointConfirmed();
            selectItem(position);
        });
        // Any touch on the root collapses shortcuts and hides the keyboard. The touch is consumed,
        // and the selection cleared, only if shortcuts or the list were visible.
        rootView.setOnTouchListener((view, event) -> {
            final MapSearchFragment.SearchHost host = this.host;
            if (host != null) {
                host.onPointConfirmed();
            }
            final boolean searchVisible = shortcutsLayout.getVisibility() == View.VISIBLE;
            setShortcutsVisible(false);
            hideKeyboard();
            final boolean consumed = searchVisible || isListShown();
            if (consumed) {
                deselectItem();
            }
            return consumed;
        });
        trackingButton.setOnClickListener(view -> {
            host.onPointConfirmed();
            if (isResumed()) {
                // Ignored unless resumed.
                host.onSelectionCleared();
            }
        });
        arButton.setOnClickListener(view -> {
            host.onPointConfirmed();
            final LocationInfo lastLocation = ((GpsLocationManager) contextService.getStorage()).getLastLocation();
            if (ArActivity.checkAccuracy(getActivity(), lastLocation)) {
                ArLauncherActivity.launch(getActivity(), results.getItems());
            }
        });
        // The adapter is reused when one exists. Afterwards a single result is opened directly,
        // and otherwise the list stays only if it is visible and results exist.
        reloadList(contextService, false);
        final int size = results.size();
        if (size == 1) {
            selectItem(0);
        } else {
            setSearchVisible(getListVisibility() == View.VISIBLE && !results.isEmpty());
        }
        if (!results.isEmpty()) {
            final int currentItem = pager.getCurrentItem();
            // The expanded state is set only on an initial selection that came with a preselected
            // index, and because expanded is false it sets the panel to not expanded.
            selectPage(currentItem, initialSelection && getArguments().getInt(EXTRA_SELECTED_INDEX, -1) != -1, false);
            if (initialSelection) {
                previewItem(currentItem);
            }
        }
        // The host gets the results with a null query.
        this.host.showResults(null, results, reference);
        // Pages in the pager are child fragments, so they receive the service result here.
        final List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (final Fragment fragment : fragments) {
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).onResult(contextService);
                }
            }
        }
    }

    /**
     * When resumed, the host is told the keyboard state. Showing the list also hides the panel and
     * scrolls the list to the pager's current page.
     */
    public final void setSearchVisible(final boolean visible) {
        listLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            setShortcutsVisible(false);
        }
        // The buttons are shown exactly when the list is hidden.
        final int visibility = visible ? View.GONE : View.VISIBLE;
        showListButton.setVisibility(results.isEmpty() ? View.GONE : visibility);
        trackingButton.setVisibility(visibility);
        // The AR button stays hidden whenever the ORANGE variant is off.
        arButton.setVisibility(ServerVariant.ORANGE.enabled ? visibility : View.GONE);
        if (visible) {
            hideKeyboard();
            updateBottomMargin(false);
        }
        if (isResumed()) {
            host.setKeyboardShown(visible);
            if (visible) {
                slidingPanel.hide();
                listView.setSelection(pager.getCurrentItem());
            }
        }
    }

    @Override
    public void setShortcutsVisible(boolean expanded) {
        super.setShortcutsVisible(expanded);
        // Only expanding hides the list. setSearchVisible(true) calls setShortcutsVisible(false), which
        // does not recurse.
        if (expanded) {
            setSearchVisible(false);
        }
    }

    @Override
    public void onMapReady(AbstractCoreService contextService) {
        super.onMapReady(contextService);
        // The map can be ready before the service's result reaches this screen.
        logger = ClientEventLogger.getInstance();
        // Starts from an empty query and empty results, which resets the list, pager and panel.
        showResults(contextService, new QueryParams("", null, null, null), MapSearchResults.empty(), reference);
    }

    /**
     * A new adapter over a copy of the items is built when none exists or force is set. Otherwise
     * the existing adapter is cleared and refilled.
     */
    public final void reloadList(AbstractCoreService contextService, final boolean force) {
        final List<PointListItem> items = results.getItems();
        logger.logToServer(LogCategory2.SEARCH, "SearchOverlay", "reloading list with %d items", items.size());
        if (listAdapter == null || force) {
            listView.setAdapter(null);
            listAdapter = new PointListAdapter(contextService, R.layout.listview_item_with_icon, new ArrayList<>(items), contextService.getDrawableFactory());
            listView.setAdapter(listAdapter);
            // Posted so the list has been measured. It reads listPreferredItemHeight, defaulting
            // to 0, and compares it against the list's measured height.
            handler.post(() -> {
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                final TypedValue typedValue = new TypedValue();
                final TypedArray obtainStyledAttributes = activity.obtainStyledAttributes(typedValue.resourceId, new int[]{android.R.attr.listPreferredItemHeight});
                final int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(0, 0);
                obtainStyledAttributes.recycle();
                // the list was measured smaller than a single row, so redraw it
                if (listAdapter.getCount() > 1 && listView.getMeasuredHeight() < dimensionPixelSize && getListVisibility() == View.VISIBLE) {
                    listAdapter.notifyDataSetChanged();
                }
            });
        } else {
            listAdapter.clear();
            listAdapter.addAll(items);
        }
        // The show-list button tracks whether there are items, independent of setSearchVisible.
        showListButton.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Replaces the results, force-rebuilds the list and pager and hides the panel before choosing
     * a view. Example: 1 result hides the list, opens page 0 and sets the panel not expanded. 5
     * results filter the map to the first point and show the list. 0 results hide the list and
     * show the map buttons except show-list.
     */
    @Override
    public void showResults(AbstractCoreService contextService, QueryParams query, MapSearchResults results, FavoriteLocation reference) {
        logger.logToServer(LogCategory2.SEARCH, "SearchOverlay", "%d new results received", results.getItems().size());
        this.results = results;
        reloadList(contextService, true);
        slidingPanel.hide();
        setupPager();
        if (results.isEmpty()) {
            setSearchVisible(false);
        } else {
            final boolean single = results.size() == 1;
            previewItem(0);
            selectPage(0, single, false);
            setSearchVisible(!single);
        }
        super.showResults(contextService, query, results, reference);
    }

    /**
     * Does nothing unless resumed. -1 hides the panel and clears the host's selection through
     * selectPage.
     */
    public final void selectItem(int position) {
        if (isResumed()) {
            setSearchVisible(false);
            selectPage(position, true, false);
        }
    }

    /**
     * A pager move to a different page fires onPageSelected through the listener; the current page
     * calls it directly. The panel can be expanded only when the page was already current, and
     * every caller here passes false for expanded.
     */
    public final void selectPage(int index, boolean shouldSetExpanded, boolean expanded) {
        if (index != -1) {
            final int currentItem = pager.getCurrentItem();
            boolean alreadyScrolled;
            if (currentItem != index) {
                pager.setCurrentItem(index, true);
                alreadyScrolled = false;
            } else {
                onPageSelected(index);
                alreadyScrolled = true;
            }
            if (shouldSetExpanded) {
                slidingPanel.setExpanded(expanded && alreadyScrolled);
            }
        } else {
            slidingPanel.hide();
            selectPoint(index);
        }
    }

    /**
     * Does the panel part of onPageSelected without resetting touch state or informing the host.
     */
    public final void showPointDetails(final int position, final HeaderView headerView, final ScrollView scrollView) {
        slidingPanel.attachContent(headerView, scrollView);
        updatePhoto(position);
    }

    /**
     * null when there is no adapter yet or that page has not been created.
     */
    public final Checksum getItemAt(int position) {
        final BaseInfoFragment items = pagerAdapter != null ? this.pagerAdapter.getPageAt(position) : null;
        return items != null ? items.onRefresh() : null;
    }

    /**
     * Contract the activity must implement; onCreate casts the activity to it.
     */
    public interface SearchHost extends SearchFragment.SearchHost {

        SearchSourceType getStyle();

        int getFavoritesButtonText();

        FavoriteLocation getReference();

        void selectReference(FavoriteLocation location);

        int getNewFavoriteDefaultName();

        void onSelectionCleared();

        void setFilter(Bounds filter);

        void setKeyboardShown(boolean visible);
    }

    /** Restores the list scroll position saved with the instance state. */
    public final Runnable restoreListRunnable = new Runnable() {

        @Override
        public void run() {
            final ListView listView = MapSearchFragment.this.listView;
            final Bundle savedState = MapSearchFragment.this.savedState;
            // Skips when the view is gone or the saved bundle was cleared, for example by
            // onDetach.
            if (listView != null && savedState != null) {
                listView.setSelectionFromTop(savedState.getInt("list.state.index"), savedState.getInt("list.state.top"));
            }
        }
    };
}
