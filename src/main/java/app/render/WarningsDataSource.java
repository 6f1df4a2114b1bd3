/*
 * Supplies warning overlays for routes. The route loader merges primaryWarnings and
 * secondaryWarnings, the section loader reads the warnings stored in a RouteSection's guide, and
 * both pass the warnings through the filter set and wrap them in a ShapeList with the style code.
 * create turns a loaded collector's items into a HazeList inside an EventDispatcher, and a
 * single-thread executor named WarningsCache goes to the Renderer base.
 */
package app.render;

import app.filters.FilterSet;
import app.filters.RouteFilter;
import g.a.tf.model.binary.TileIdentifier;
import app.manager.AlternativeRoute;
import app.manager.RouteSection;
import app.map.overlay.ItemCollector;
import app.map.overlay.ResultCache;
import app.map.overlay.ShapeList;
import app.model2.HashedWrapper;
import app.model2.SearchResult;
import app.model2.Warning;
import app.util.NamedThreadFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Executors;

public class WarningsDataSource extends Renderer {

    public final FilterSet filterSet;
    public SearchResult primaryWarnings;
    public SearchResult secondaryWarnings;

    public WarningsDataSource(Listener params, ComponentHolder service, FilterSet filterSet) {
        // One worker thread means tasks submitted to this executor run one at a time.
        super(params, service, Executors.newSingleThreadExecutor(NamedThreadFactory.create("WarningsCache", 1)));
        this.filterSet = filterSet;
    }

    @Override
    public EventDispatcher create(TileIdentifier tileId, DayNightStyles styles, ResourceOverlayAdapter overlay,
                                        Object result) {

        // The loaded result must be an ItemCollector, as both loaders return.
        ItemCollector pair = (ItemCollector) result;
        return new EventDispatcher(HazeList.create(tileId, pair.items, styles));
    }

    @Override
    public Loader<RouteSection, ItemCollector> getOverlayLoader() {
        return unitLoader;
    }

    @Override
    public Loader<AlternativeRoute, ItemCollector> getRouteLoader() {
        return pointLoader;
    }

    @Override
    public void attach(LayerSelector calc, EventDispatcher overlay) {
        calc.overlayLayer = overlay;
    }

    /**
     * Returns false for the same reference or two nulls, true when exactly one is null, and
     * otherwise compares hashes; two distinct results with equal hashes count as unchanged.
     */
    public static boolean isDifferent(SearchResult value, SearchResult other) {
        return value != other && (value == null || other == null
                || !value.hash.equals(other.hash));
    }

    public final Renderer.Loader<AlternativeRoute, ItemCollector> pointLoader = new Renderer.Loader<AlternativeRoute, ItemCollector>() {

        @Override
        public ResultCache<ItemCollector> load(AlternativeRoute unit, byte styleKey, boolean routePriority) {
            // Primary warnings are used only when a route is given; secondary warnings are always
            // included.
            Collection<Warning> primary = unit != null ? (Collection<Warning>) HashedWrapper.getObject(primaryWarnings) : null;
            Collection<Warning> secondary = (Collection<Warning>) HashedWrapper.getObject(secondaryWarnings);

            // The size is counted first, so the merged list is allocated once at its final
            // capacity.
            int size = 0;
            if (primary != null) size += primary.size();
            if (secondary != null) size += secondary.size();

            // With no warnings in either set, null is returned instead of an empty list.
            if (size > 0) {
                Collection<Warning> data = new ArrayList<>(size);
                if (primary != null) data.addAll(primary);
                if (secondary != null) data.addAll(secondary);
                return buildWarnings(styleKey, data);
            }
            else return null;
        }
    };

    public final Renderer.Loader<RouteSection, ItemCollector> unitLoader = new Renderer.Loader<RouteSection, ItemCollector>() {

        @Override
        public ResultCache<ItemCollector> load(RouteSection unit, byte code, boolean unused) {

            // The section must not be null, since its guide is read directly.
            Collection<Warning> warnings = (Collection<Warning>) HashedWrapper.getObject(unit.guide);
            return warnings != null ? buildWarnings(code, warnings) : null;
        }
    };

    /**
     * The filter set must be a RouteFilter. The warnings pass through filterItems before being
     * wrapped, and a null collection gives null.
     */
    public final ShapeList buildWarnings(byte code, Collection<Warning> warnings) {
        if (warnings != null) {
            ((RouteFilter) filterSet).filterItems(warnings);
            return new ShapeList(code, warnings);
        }
        else return null;
    }

}
