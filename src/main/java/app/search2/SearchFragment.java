/*
 * Drives a map search screen: an auto-complete editor, clear and voice buttons, and a grid of
 * shortcuts, with the host activity as SearchHost. A query is built in queryBuilder and stored in
 * searchParams, then handed to the host through showResults. Results that arrive while no map
 * service is attached are kept in pendingAction, and onMapReady runs them. onMapReady also wires
 * up every editor and button listener, so it needs the views from bindViews, and bindViews needs
 * the builder that restoreState makes in onCreate. Query, params and shortcut visibility are saved
 * in the instance state and read back under the same keys.
 */
package app.search2;

import android.content.Context;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.map.MapSearchResults;
import com.welrira.ui.activity.search.fragments.SearchFragmentParams;
import com.welrira.ui.utils.PointListItem;
import com.welrira.utils.freesearch.QueryParams;

import app.util.ViewUtils;
import app.search.QueryParamsBuilder;
import app.listing.BaseActivity;
import app.listing.ExtendedResultsListener;
import app.listing.KeyboardHelper;
import app.search.adapter.BaseSearchAdapter;
import app.job.JobExecutor;
import app.job.JobFactory;
import app.job.JobListener;
import app.job.JobListenerAdapter;
import app.ui3.CustomToast;
import app.request.CancelableTask;
import app.request.FreeSearchOperation;
import app.model2.HashWrapper;
import app.model2.FavoriteLocation;
import app.error.ResourceError;
import app.core.service.AbstractCoreService;
import app.core.service.RecentItemsAdapterController;
import app.network.session.NetworkErrorPresenter;
import app.map.search.BaseFragment;
import app.search.list.ListItemFactory;
import app.hints.HintData;
import app.hints.Hint;
import app.search.adapter.HintsDataHolder;
import app.helper.SearchMessages;

import java.util.Collections;
import java.util.List;

public class SearchFragment extends BaseFragment implements JobFactory, SearchResultsListener {
    /**
     * Bound to the looper of the thread that creates the fragment. The touch listener uses it to
     * post the keyboard request so it runs after the current touch event.
     */
    public final Handler handler = new Handler(Looper.myLooper());
    /**
     * Only the latest deferred action is kept, because each new one overwrites the last;
     * onMapReady runs it and clears it.
     */
    public PendingAction pendingAction = null;

    public AutoCompleteTextView editor;
    public ImageButton searchButton;
    public View clearButton;
    public View voiceButton;
    public View showListButton;
    public View shortcutsLayout;
    public GridView shortcutsGrid;
    public View listLayout;

    public ExtendedResultsListener optionsHost;
    public SearchHost callbacks;
    public SearchFragmentParams searchParams;
    public QueryParams queryParams;
    public QueryParamsBuilder queryBuilder;
    public HashWrapper searchFilter;
    public ShortcutAdapter shortcutsAdapter;
    public AbstractCoreService mapHost;
    public int shortcutsVisibility;
    public TextWatcher textWatcher;
    /**
     * Counts ACTION_UP touches in landscape. onResume and onBackPressed reset it to 0, so the
     * keyboard is requested again only on the first tap after either.
     */
    public int touchCount;

    public SearchResultsPublisher component;

    public interface PendingAction {
        void execute();
    }

    public interface SearchHost {
        boolean hasGridEdge();

        int getEditorBackground();

        void showResults(QueryParams queryParams, MapSearchResults searchResults, FavoriteLocation trip);

        void onPointConfirmed();

        void setPanelVisible(boolean visibility);
    }

    /**
     * Clears the query text and resets the query builder.
     */
    public void resetSearch(AbstractCoreService host) {
        // Clearing the text fires the text watcher, which puts the voice button back in place of
        // the clear button.
        callbacks.onPointConfirmed();
        editor.setText("");
        // Replaces the builder made from the restored query params with an empty one, so the old
        // phrase and shortcut are dropped as well.
        queryBuilder = new QueryParamsBuilder();
    }

    /**
     * Hides the shortcuts panel if it is shown.
     *
     * @return true if there were shortcuts and they were hidden or false if they were already hidden.
     */
    @Override
    public boolean onBackPressed() {
        if (shortcutsLayout.getVisibility() != View.GONE) {
            // Resetting lets the next landscape tap on the editor show the keyboard again.
            touchCount = 0;
            setShortcutsVisible(false);
            return true;
        }
        return false;
    }

    @Override
    public void onRefresh() {
        editor.setText("");
    }

    /**
     * Creates the listener for the given job.
     *
     * @param <V> the resulting type of the job
     * @param <T> the job (command) itself, which should work off the request
     * @return the listener for the job, or null
     */
    @Override
    public <V, T extends CancelableTask<V>> JobListener<V, T> createListener(T cancelableTask) {
        // Free-search jobs report to the shared results publisher, which forwards them to
        // onSearchResults and onError of its subscribers.
        if (cancelableTask instanceof FreeSearchOperation) {
            //noinspection unchecked
            return (JobListener<V, T>) component;
        } else if (cancelableTask instanceof FreeSearchOperation) {
            JobListenerAdapter listener = new JobListenerAdapter() {
                @Override
                public void onCanceled(CancelableTask task) {
                    FreeSearchOperation searchTask = (FreeSearchOperation) task;
                    getAdapterFor(SearchFragment.this).reset();
                }

                @Override
                public void onError(CancelableTask task, ResourceError error) {
                    NetworkErrorPresenter.showToast(error, getActivity(), false);
                    getAdapterFor(SearchFragment.this).reset();
                }

                @SuppressWarnings("unchecked")
                @Override
                public void onResult(CancelableTask task, Object o) {
                    FreeSearchOperation searchTask = ((FreeSearchOperation) task);
                    List<PointListItem> items = (List<PointListItem>) o;
                    PendingAction action = createResultAction(SearchFragment.this, searchTask, items);
                    SearchFragment fragment = SearchFragment.this;
                    if (fragment.mapHost == null) {
                        fragment.pendingAction = action;
                    } else {
                        action.execute();
                    }
                }
            };
            //noinspection unchecked
            return (JobListener<V, T>) listener;
        } else {
            return null;
        }
    }

    @Override
    public <V, T extends CancelableTask<V>> void runJob(String tag, boolean restored, T task) {
    }

    public static SearchFragmentParams getAdapterFor(SearchFragment searchFragment) {
        // The result actions treat searchParams as the holder of the shown items.
        return searchFragment.searchParams;
    }

    public static PendingAction createResultAction(SearchFragment searchFragment, FreeSearchOperation job, List list) {
        // Takes a raw List so callers holding an untyped result can pass it straight through.
        return searchFragment.createResultAction(job, list);
    }

    public final PendingAction createResultAction(final FreeSearchOperation job, final List<PointListItem> items) {
        return () -> {
            // This is checked when the action runs, not when it is made, because a deferred action
            // may run after the map service has gone.
            if (mapHost == null || mapHost.getCoreService() == null) {
                return;
            }

            SearchFragmentParams adapter = getAdapterFor(this);

            // The old items are reset before the new list is stored, so items always holds the
            // latest result, even an empty one.
            adapter.reset();
            adapter.items = items;

            mapHost.getCoreService().initializeService();

            // An empty result only shows a long toast with a query-specific message and does not
            // reach the host.
            if (items.isEmpty()) {
                String errorText = SearchMessages.resolveText(getResources(), job.queryParams);
                FragmentActivity activity = getActivity();

                View view = LayoutInflater.from(activity).inflate(R.layout.navi_toast, null);
                TextView text = (TextView) view.findViewById(R.id.text);

                ViewUtils.applyStyle(text);
                text.setText(errorText);

                Toast toast = new Toast(activity);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(view);
                toast.show();
            } else {
                showResults(mapHost, queryBuilder.build(), new MapSearchResults(items), null);
            }
        };
    }

    /**
     * Hides the keyboard and the shortcuts and passes the results to the host.
     */
    public void showResults(AbstractCoreService service, QueryParams params, MapSearchResults mapResults, FavoriteLocation searchPoint) {
        // Keyboard and shortcuts are hidden even while paused; only the call to the host waits
        // until the fragment is resumed.
        hideKeyboard();
        setShortcutsVisible(false);
        if (isResumed()) {
            callbacks.showResults(params, mapResults, searchPoint);
        }
    }

    public final void showSingleResult(FavoriteLocation location) {
        // Wraps the one location in a one-item list so the host gets it the same way as a full
        // search.
        ListItemFactory factory = new ListItemFactory(getActivity());
        MapSearchResults searchResults = new MapSearchResults(factory.createItems(Collections.singleton(location)));
        showResults(mapHost, queryBuilder.build(), searchResults, null);
    }

    @Override
    public void onSearchResults(SearchResults searchResults) {
        // Unlike createResultAction, this action also passes an empty list to the host after the
        // toast.
        PendingAction action = () -> {
            if (mapHost == null || mapHost.getCoreService() == null) {
                return;
            }

            SearchFragmentParams adapter = getAdapterFor(this);

            adapter.reset();
            adapter.items = searchResults.results;

            mapHost.getCoreService().initializeService();

            if (searchResults.results.isEmpty()) {
                String errorText = SearchMessages.resolveText(getResources(), searchResults.query);
                FragmentActivity activity = getActivity();

                View view = LayoutInflater.from(activity).inflate(R.layout.navi_toast, null);
                TextView text = (TextView) view.findViewById(R.id.text);

                ViewUtils.applyStyle(text);
                text.setText(errorText);

                Toast toast = new Toast(activity);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(view);
                toast.show();
            }
            // The host shows these results, none included, in place of an earlier search's.
            showResults(mapHost, queryBuilder.build(), new MapSearchResults(searchResults.results), null);
        };
        // If no map service is attached yet, the action waits for onMapReady. Only the last such
        // result survives.
        if (mapHost == null) {
            pendingAction = action;
            return;
        }
        action.execute();
    }

    @Override
    public void onError(ResourceError error) {
        NetworkErrorPresenter.showToast(error, getActivity(), false);
        // Resets the stored search state so stale items are not kept after a failed search.
        getAdapterFor(this).reset();
    }

    public final void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A saved state takes precedence over the fragment arguments, so a recreated screen
            // keeps the user's edits rather than the launch query.
            queryParams = savedInstanceState.getParcelable("state.query_params");
            searchParams = savedInstanceState.getParcelable("state.params");
            shortcutsVisibility = savedInstanceState.getInt("state.shortcuts_visibility");
        } else {
            queryParams = getArguments().getParcelable("extra.query_params");
            // A fresh SearchFragmentParams starts with no items and no stored query, which lets
            // onMapReady decide whether to search on launch.
            searchParams = new SearchFragmentParams();
        }
        // The route filter is taken from whichever params were chosen above, and it decides the
        // along-route hints and titles in bindViews.
        searchFilter = queryParams.routeToken;
        queryBuilder = new QueryParamsBuilder(queryParams);
    }

    public void setShortcutsVisible(boolean isVisible) {
        shortcutsLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        // The host hears of the change only while the fragment is resumed; onResume sends the
        // current state to cover changes made while paused.
        if (isResumed()) {
            callbacks.setPanelVisible(isVisible);
        }
    }

    public void bindViews(View root) {
        // Without a host, no view fields are assigned, and later listener wiring in onMapReady
        // would find them unset.
        if (callbacks == null) {
            return;
        }
        int editorBackground = callbacks.getEditorBackground();

        root.findViewById(R.id.editor_layout).setBackgroundResource(editorBackground);
        editor = (AutoCompleteTextView) root.findViewById(R.id.editor);
        searchButton = (ImageButton) root.findViewById(R.id.search);
        clearButton = root.findViewById(R.id.clear);
        voiceButton = root.findViewById(R.id.voice);
        showListButton = root.findViewById(R.id.show_list);
        shortcutsLayout = root.findViewById(R.id.shortcuts_layout);
        shortcutsGrid = (GridView) shortcutsLayout.findViewById(R.id.shortcuts);
        shortcutsLayout.findViewById(R.id.shortcuts_panel).setBackgroundResource(editorBackground);
        shortcutsLayout.findViewById(R.id.grid_edge).setVisibility(callbacks.hasGridEdge() ? View.VISIBLE : View.GONE);
        listLayout = root.findViewById(R.id.list_layout);

        shortcutsAdapter = new ShortcutAdapter(getActivity());
        shortcutsGrid.setAdapter(shortcutsAdapter);

        boolean isVoiceEnabled = optionsHost != null && optionsHost.canHandle();
        voiceButton.setVisibility(isVoiceEnabled ? View.VISIBLE : View.GONE);
        // Starts hidden; updateButtons below sets it from the editor text.
        clearButton.setVisibility(View.GONE);

        QueryParams queryParams = queryBuilder.build();
        editor.setText(queryParams.text);
        editor.setImeOptions(EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        editor.setHint(R.string.android_search_target);
        // Suggestions drop down after a single typed character.
        editor.setThreshold(1);
        editor.setDropDownAnchor(R.id.editor_layout);
        updateButtons(editor.getText());

        // A route token means the search runs along a trip, so the shortcut grid shows POI
        // categories and the editor gets the along-trip hint.
        boolean isAlong = queryParams.routeToken != null;
        TextView titleText = (TextView) root.findViewById(R.id.shortcuts_title);

        titleText.setText(isAlong ? R.string.poi_cats : R.string.android_shortcuts_title);
        if (isAlong) {
            editor.setHint(R.string.search_along_trip);
        }
    }

    public final void updateButtons(CharSequence text) {
        // Clear and voice are shown mutually exclusively: any text shows clear, empty text shows
        // voice when the host supports it.
        boolean isEditorNotEmpty = text.length() > 0;
        // For example, "a" shows clear and hides voice, while "" hides clear and shows voice only
        // if optionsHost can handle it.
        boolean isVoiceEnabled = optionsHost != null && optionsHost.canHandle();
        clearButton.setVisibility(isEditorNotEmpty ? View.VISIBLE : View.GONE);
        voiceButton.setVisibility(!isEditorNotEmpty && isVoiceEnabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onMapReady(AbstractCoreService abstractCoreService) {
        this.mapHost = abstractCoreService;
        // Runs any search result that arrived before the map service did, then clears it so it
        // runs once only.
        if (pendingAction != null && mapHost != null) {
            pendingAction.execute();
            pendingAction = null;
        }
        searchButton.setOnClickListener(view -> submitQuery());

        if (abstractCoreService != null) {
            // This cast needs a ContextService whose hints state is a HintsDataHolder. The
            // recent-items controller is cleared and then attached to the editor under this
            // service's hash code.
            RecentItemsAdapterController recentItems = ((HintsDataHolder) ((ContextService) abstractCoreService).hintsState).controller;
            AutoCompleteTextView editorView = editor;
            Integer hash = abstractCoreService.hashCode();
            recentItems.clear();
            recentItems.attachAdapter(editorView, hash);
        }

        editor.setOnEditorActionListener((textView, actionId, event) -> {
            // Both the IME search action and a hardware Enter press submit the current editor text
            // with no shortcut.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || isEnterKey(event)) {
                QueryParamsBuilder builder = queryBuilder;
                builder.searchPhrase = textView.getText().toString();
                builder.shortcut = null;
                submitQuery();
                return true;
            }
            return false;
        });
        editor.setOnItemClickListener((adapterView, view, i, l) -> {
            BaseSearchAdapter adapter = (BaseSearchAdapter) editor.getAdapter();
            Hint hintItem = adapter.getItem(i);
            adapter.onDataChanged();
            if (hintItem != null) {
                HintData data = hintItem.toHint();
                if (data != null) {
                    showSingleResult(data.location);
                    hideKeyboard();
                }
            }
        });
        // Returning false lets the editor still handle the touch itself, such as placing the
        // cursor and focusing.
        editor.setOnTouchListener((view, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                updateShortcutsVisibility();
            }
            // For example, the first landscape tap makes touchCount 1 and posts the keyboard
            // request, and a second tap makes it 2 and posts nothing.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && event.getAction() == MotionEvent.ACTION_UP) {
                touchCount++;
                if (touchCount < 2) {
                    handler.post(() -> new KeyboardHelper(getActivity()).showKeyboard(editor));
                }
            }
            return false;
        });
        // onMapReady can run more than once, so the old watcher is removed first to keep the
        // suggestion lookup from firing several times for each edit.
        editor.removeTextChangedListener(textWatcher);
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ((BaseSearchAdapter) editor.getAdapter())
                        .onItemSelected(s.toString(), searchFilter, abstractCoreService, abstractCoreService.getConnector(), null);
                updateButtons(s);
            }
        };
        editor.addTextChangedListener(textWatcher);
        voiceButton.setOnClickListener(view -> {
            callbacks.onPointConfirmed();
            optionsHost.doVoiceRecognition();
        });
        clearButton.setOnClickListener(view -> resetSearch(abstractCoreService));
        // A shortcut runs a search at once with the editor text as its phrase. This goes past the
        // empty-phrase check in submitQuery, so a shortcut alone is enough.
        shortcutsGrid.setOnItemClickListener((adapterView, view, i, l) -> {
            QueryParamsBuilder builder = queryBuilder;
            builder.searchPhrase = editor.getText().toString();
            builder.shortcut = shortcutsAdapter.getItem(i).shortcut;
            runSearch();
        });
        shortcutsAdapter.loadFrom(abstractCoreService);

        boolean handled = false;

        if (abstractCoreService != null) {
            JobExecutor connector = abstractCoreService.getConnector();
            // The job queue is told whether a search has already started here; its result decides
            // whether a new search is needed.
            handled = connector.jobQueue.attach(this, !searchParams.enabled);
        }

        // Searches on launch only if the queue did not handle it and no results are stored yet,
        // either because the arguments ask for it or because a stored query is waiting. A stored
        // query takes precedence over the builder.
        if (!handled && searchParams.items == null) {
            QueryParams queryParams = searchParams.queryParams;
            Bundle extra = getArguments();
            if (extra.getBoolean("extra.run_search", false) || queryParams != null) {
                search(queryParams == null ? queryBuilder.build() : queryParams);
            }
        }
    }

    public boolean useAsyncSearch() {
        // With false, search hands only the query to the host and does no network job itself; an
        // override returning true runs the job through the connector with this fragment as job
        // factory.
        return false;
    }

    public final void search(QueryParams queryParams) {
        // Marks a search as started, which onMapReady passes on to the job queue.
        searchParams.enabled = true;
        if (useAsyncSearch()) {
            BaseActivity activity = (BaseActivity) getActivity();
            mapHost.getConnector().executeSequentialWithWait(new FreeSearchOperation(mapHost, queryParams), this, activity,
                    SearchMessages.buildSearchMessage(getResources(), queryParams));
        } else {
            // The result list is null here; the host gets only the query params.
            showResults(mapHost, queryParams, null, null);
        }
    }

    @Override
    public void onTitleChanged(String title) {
        // The title is lower-cased before it becomes both the editor text and the search phrase.
        String lowerCaseTitle = title.toLowerCase();
        editor.setText(lowerCaseTitle);
        QueryParamsBuilder builder = queryBuilder;
        builder.searchPhrase = lowerCaseTitle;
        builder.shortcut = null;
        submitQuery();
    }

    @Override
    public void onRouteUpdated(FavoriteLocation location) {
        showSingleResult(location);
    }

    public final void submitQuery() {
        if (isResumed()) {
            callbacks.onPointConfirmed();
        }
        // The host is told first, even if the fragment has since been detached and the search is
        // dropped.
        if (isDetached()) {
            return;
        }
        String phrase = editor.getText().toString().trim();
        QueryParamsBuilder builder = queryBuilder;
        builder.searchPhrase = phrase;
        builder.shortcut = null;
        // A phrase that is empty after trimming, such as "   ", shows a short prompt toast instead
        // of searching.
        if (phrase.length() > 0) {
            runSearch();
        } else {
            CustomToast toast = new CustomToast(getActivity(), R.string.android_search_target,
                    Toast.LENGTH_SHORT);
            toast.toast.show();
        }
    }

    public void runSearch() {
        QueryParams query = queryBuilder.build();
        // Storing the query in searchParams keeps it in the saved state, and onMapReady reuses it
        // for the launch search.
        searchParams.queryParams = query;
        search(query);
    }

    public int getListVisibility() {
        return listLayout.getVisibility();
    }

    public boolean hasFilter() {
        return searchFilter != null;
    }

    public void updateShortcutsVisibility() {
        callbacks.onPointConfirmed();
        // Shortcuts are shown only when the adapter has entries.
        setShortcutsVisible(!shortcutsAdapter.isEmpty());
    }

    public void hideKeyboard() {
        if (isResumed()) {
            FragmentActivity activity = getActivity();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Skipped while paused, when the editor may not have a window token.
            imm.hideSoftInputFromWindow(editor.getWindowToken(), 0);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hides the shortcut panel whenever the adapter empties out, so an empty grid is never
        // left showing.
        shortcutsAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (shortcutsAdapter.isEmpty()) {
                    setShortcutsVisible(false);
                }
            }
        });
        BaseActivity host = (BaseActivity) getActivity();
        ContextService service = host.getContextService();
        if (service != null) {
            // If the service already exists, the wiring runs at once; otherwise onMapReady runs
            // later with the service.
            onMapReady(service);
        }
    }


    @Override
    public void onAttach(Context context) {
        ViewUtils.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentActivity activity = getActivity();

        component.subscribe(this);

        // The host activity must implement SearchHost, or this cast throws.
        callbacks = (SearchHost) activity;
        if (activity instanceof ExtendedResultsListener) {
            optionsHost = (ExtendedResultsListener) activity;
        }
        // Runs before onCreateView so that bindViews has a query builder to read.
        restoreState(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.search_fragment, container, false);
        bindViews(root);
        return root;
    }

    @Override
    public void onDestroy() {
        optionsHost = null;
        callbacks = null;
        // Unsubscribes by removing this fragment from the publisher's subscribers.
        component.subscribers.remove(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Drops the watcher along with the view so it holds no stale editor.
        editor.removeTextChangedListener(textWatcher);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (editor != null) {
            // Clears the editor's adapter before dropping the editor reference.
            editor.setAdapter(null);
            editor = null;
        }
    }

    @Override
    public void onPause() {
        if (mapHost != null) {
            JobExecutor jobsController = mapHost.getConnector();
            if (jobsController != null)
                jobsController.jobQueue.listeners.remove(getClass());
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        touchCount = 0;
        // Sends the host the current shortcut visibility, because changes made while paused were
        // not passed on.
        callbacks.setPanelVisible(shortcutsLayout.getVisibility() == View.VISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null layout means no view was created, so the last saved query and visibility are
        // written again unchanged.
        if (shortcutsLayout != null) {
            queryParams = queryBuilder.build();
            shortcutsVisibility = shortcutsLayout.getVisibility();
        }
        outState.putParcelable("state.params", searchParams);
        outState.putParcelable("state.query_params", queryParams);
        outState.putInt("state.shortcuts_visibility", shortcutsVisibility);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        restoreState(savedInstanceState);
        boolean isAlong = hasFilter();
        // After recreation the saved visibility is used; on a fresh start the shortcuts show only
        // for an along-route search.
        boolean isVisible = savedInstanceState != null ? shortcutsVisibility == View.VISIBLE : isAlong;
        setShortcutsVisible(isVisible);
    }

    /**
     * The keyboard's enter key going down, as a search field's editor action reports it.
     */
    public static boolean isEnterKey(KeyEvent event) {
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
    }

    public static Bundle createArguments(QueryParams queryParams, boolean b) {
        // These keys are read back in restoreState and onMapReady; extra.run_search asks for a
        // search as soon as the map service is ready.
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra.query_params", queryParams);
        bundle.putBoolean("extra.run_search", b);
        return bundle;
    }
}
