/*
 * Keeps the map from each warning to its route entry for the current route and recomputes it off
 * the main thread whenever a route event arrives. Each update copies the published entries as a
 * cache and has RoutePlanner plan on a low-priority single-thread executor. The result is then
 * posted to the main looper and applied only if no reset has bumped the generation in the
 * meantime. Resets, null inputs and rejected submissions clear entries and lastNodes. initExecutor
 * must run before the first update, because the constructor leaves executor unset.
 */
package app.route;

import android.content.Context;
import android.os.Handler;

import g.a.tf.model.binary.Landmarks;
import app.manager.AlternativeRoute;
import app.map.listener.MapListener;
import app.model2.Checksum;
import app.model2.SearchResult;
import app.model2.Warning;
import app.model2.WarningList;
import app.util.NamedThreadFactory;
import app.util.RouteFlag;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

public class WarningsManager implements MapListener {

    public volatile Map<Warning, RouteEntry> entries;
    public final SearchResult emptyNodes;

    public volatile SearchResult currentNodes;
    public volatile SearchResult lastNodes;

    public final RoutePlanner planner;
    public final Checksum lock = new Checksum();
    /**
     * Bumped by reset. A posted result is compared with the value read at submit time and is
     * discarded if the two differ.
     */
    private final AtomicInteger generation = new AtomicInteger();
    public ExecutorService executor;
    public final Handler handler;

    public WarningsManager(Context context) {
        Context ctx = context;
        WarningList noWarnings = new WarningList(new Warning[0]);
        emptyNodes = new SearchResult(noWarnings);
        currentNodes = emptyNodes;
        planner = new RoutePlanner();
        handler = new Handler(ctx.getMainLooper());
        reset();
    }

    @Override
    public void onRouteEvent(AlternativeRoute route, RouteFlag event) {
        SearchResult nodes = route.routeDefinition.warnings;
        updateRoutes(route, nodes);
    }

    public void initExecutor() {
        executor = Executors.newSingleThreadExecutor(NamedThreadFactory.create("WarningsMgr", Thread.MIN_PRIORITY));
    }

    public void updateRoutes(AlternativeRoute route, SearchResult nodes) {
        if (route != null && nodes != null) {
            Landmarks landmarks = route.routeDefinition.routePoints;
            // The copy of the published entries serves as the planner's cache, so the worker never
            // reads entries while the main thread replaces it.
            final Map<Warning, RouteEntry> copy = new HashMap<>(entries);
            final int gen = generation.get();
            try {
                executor.submit(() -> {
                    final Map<Warning, RouteEntry> willUse = planner.planRoutes((WarningList) nodes.obj, landmarks, copy);
                    handler.post(() -> {
                        if (gen != generation.get()) {
                            return;
                        }
                        // entries and lastNodes are replaced together on the main thread, so they
                        // always describe the same warning set.
                        entries = willUse;
                        lastNodes = nodes;
                    });
                });
            } catch (RejectedExecutionException e) {
                // Submission fails once the executor is shut down; clearing then removes entries
                // for a route that will not be planned.
                reset();
            }
        } else {
            reset();
        }
    }

    @Override
    public void onReset2() {
        reset();
    }

    public final void reset() {
        generation.incrementAndGet();
        entries = Collections.emptyMap();
        lastNodes = null;
    }
}
