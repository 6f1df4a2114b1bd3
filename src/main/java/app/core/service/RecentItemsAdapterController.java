/*
 * Builds one list of location suggestions, made of stored waypoints plus history destinations,
 * each tagged with an icon, and feeds it to two search adapters that share a single HintIndex.
 * setData rebuilds the index from optional bytes and swaps it into both adapters on the main
 * thread, while refreshAdapters only replaces the list. attachAdapter picks the adapter for a text
 * field and remembers the last selection, so fields are reattached only when it changes.
 */
package app.core.service;

import android.content.Context;
import android.os.Handler;
import android.widget.AutoCompleteTextView;
import android.widget.MultiAutoCompleteTextView;

import app.data.RoutePlanner;
import app.history.PointManager;
import app.model2.FavoriteLocation;
import app.model2.Waypoint;
import app.resources.DrawableIds;
import app.search.adapter.BaseSearchAdapter;
import app.search.adapter.HintsAdapter;
import app.search.adapter.HintsMarker;
import app.search.adapter.SearchAdapterFactory;
import app.search.adapter.SpaceTokenizer;
import app.hints.HintData;
import app.hints.search.index.HintIndex;
import automaton.tables.CharClassTable;

import com.welrira.ui.graphics.DrawableKey;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Controller that manages recently used items.
 *
 */
public class RecentItemsAdapterController {

    public final BaseSearchAdapter favoritesAdapter;
    public final BaseSearchAdapter recentAdapter;
    public final PointManager settings;
    public final RoutePlanner dataSource;
    public final Handler handler;
    public final SpaceTokenizer tokenizer;
    public HintIndex pageCache;

    /**
     * @param context Kontekst
     * @param dataSource Bazo punktów
     * @param settings Menedżer punktów
     * @param searchAdapterFactory Factoryka elementów podpowiedzi
     */
    public RecentItemsAdapterController(final Context context, RoutePlanner dataSource,
                                 PointManager settings, HintsMarker searchAdapterFactory )
    {
        this.dataSource = dataSource;
        this.settings = settings;
        // The factory argument must be a SearchAdapterFactory, or this cast throws
        // ClassCastException. Its context, settings and helper also seed the second adapter.
        SearchAdapterFactory factory = (SearchAdapterFactory) searchAdapterFactory;
        this.favoritesAdapter = factory.createAdapter();

        this.tokenizer = new SpaceTokenizer();
        this.recentAdapter = new HintsAdapter(factory.context, factory.settings, factory.helper, tokenizer);
        // The handler is bound to the main looper, so setData hands the new index to the adapters
        // on the UI thread.
        this.handler = new Handler(context.getMainLooper());
        setData(null);
    }

    /**
     * Updates data used as suggestions to given binary, or to no data if the argument is empty or null
     * @param bytes binary data
     */
    public void setData(final byte[] bytes) {
        // Null or empty bytes give an index without a CharClassTable, so the constructor's
        // setData(null) starts with none.
        this.pageCache =
            new HintIndex(bytes != null && bytes.length > 0 ? new CharClassTable(bytes) : null, 20);

        this.pageCache.hints = buildItems();

        // The runnable reads the pageCache field when it runs. If setData is called twice before
        // it executes, both posts attach the newest index.
        this.handler.post(new Runnable() {
            public void run() {
                favoritesAdapter.setDataSource(pageCache);
                recentAdapter.setDataSource(pageCache);
            }
        });
    }

    /**
     * Unlike setData, this keeps the current index, replaces its hints and notifies both adapters
     * directly on the calling thread.
     */
    public void refreshAdapters() {
        this.pageCache.hints = buildItems();
        this.favoritesAdapter.notifyDataSetChanged();
        this.recentAdapter.notifyDataSetChanged();
    }

    public Integer lastSelection = null;

    /**
     * Forgets the field the adapters were last attached under, so the next attachAdapter attaches
     * them again.
     */
    public void clear() {
        lastSelection = null;
    }

    /**
     * A null selection leaves lastSelection alone and counts as unchanged. For example, with
     * lastSelection 3, passing 3 keeps an existing adapter, while passing 5 reattaches and stores
     * 5. A field with no adapter is always attached.
     */
    public void attachAdapter(AutoCompleteTextView actv, Integer currentSelection) {
        boolean selectionChanged = false;
        if (currentSelection != null) {
            selectionChanged = !currentSelection.equals(lastSelection);
            lastSelection = currentSelection;
        }
        if (actv.getAdapter() == null || selectionChanged) {
            if (actv instanceof MultiAutoCompleteTextView) {
                actv.setAdapter(recentAdapter);
                ((MultiAutoCompleteTextView) actv).setTokenizer(tokenizer);
            } else {
                actv.setAdapter(favoritesAdapter);
            }
        }
    }

    /**
     * @return iterable collection of suggestions
     */
    public final Iterable<HintData> buildItems() {

        ArrayList<HintData> results;
        // The LinkedHashSet keeps insertion order and drops entries equal to earlier ones. Stored
        // waypoints therefore come first, and history adds only locations not already listed.
        Set<FavoriteLocation> items = new LinkedHashSet<>();
        for (final FavoriteLocation location : dataSource.getAllWaypoints()) {
            items.add(location);
        }

        List<Waypoint> source = settings.history.snapshot().getDestinationList();

        List<FavoriteLocation> history = new ArrayList<>(source.size());
        for (Waypoint waypoint : source) {
            // Each history waypoint is mapped through the planner, and repeats that map to an
            // equal location are skipped, keeping first-seen order.
            final FavoriteLocation location = dataSource.findOrCreateWaypoint(waypoint);
            if (!history.contains(location)) {
                history.add(location);
            }
        }
        items.addAll(history);

        // Dodawanie HintData z Ustawień Ostatnio użyte oraz Polubione.
        results = new ArrayList<>(items.size());
        for (FavoriteLocation item : items)
        {
            // Ikona item'a
            DrawableKey drawableKey;

            // The checks run in order, so an item with both a label and messageInfo gets the
            // favorite icon.
            if (item.label != null)
            {		// item'sy z etykietkami są ulubione
                drawableKey =  DrawableKey.ofResource(DrawableIds.favorite);
            }
            else if (item.messageInfo != null)
            {	// item'sy z messageInfo są otrzymane
                drawableKey =  DrawableKey.ofResource(DrawableIds.received);
            }
            else
            {	// reszta to ostatnio użyte
                drawableKey =  DrawableKey.ofResource(DrawableIds.last_used);
            }

            results.add(new HintData(item, drawableKey));
        }
        return results;
    }
}
