/*
 * Serves map style lookups through a swappable current source. Until setData runs, lookups go to a
 * DefaultStyles instance; afterwards they go to an IndexedRouteSource built from the service.
 * Every getter asks the current source first and falls back to emptySource when that returns null,
 * and setData tells observers only after the swap.
 */
package app.di;

import app.map.panel.Observable;
import app.core.service.ServiceFacade;
import g.a.tf.model.binary.ColorCategory;
import g.a.tf.model.binary.ColorPair;
import g.a.tf.model.binary.ColorRange;
import g.a.tf.model.binary.DefaultStyles;
import g.a.tf.model.binary.LabelStyle;
import g.a.tf.model.binary.PointSource;

/**
 * Serves styles from the indexed source once data is set, falling back to the default styles
 * for anything the indexed source lacks.
 */
public class CompositeRouteSource extends Observable implements PointSource {

    public final PointSource emptySource = new DefaultStyles();
    /**
     * Volatile so that a thread reading after setData sees the new index. It stays null until the
     * first setData.
     */
    public volatile IndexedRouteSource indexedSource;
    /**
     * Starts as emptySource, so lookups before setData are answered by DefaultStyles alone.
     */
    public volatile PointSource currentSource = emptySource;

    public void setData(ServiceFacade service) {
        // Each call builds a fresh index from the service, so a second call replaces the first
        // rather than merging with it.
        indexedSource = new IndexedRouteSource(service);
        currentSource = indexedSource;
        // Runs after both fields are set, so an observer that queries styles sees the new source.
        notifyObservers();
    }

    @Override
    public ColorCategory getCategory(int id) {
        ColorCategory colorCategory = currentSource.getCategory(id);
        // Before setData, currentSource is emptySource itself, so a null here asks DefaultStyles a
        // second time with the same id.
        return colorCategory != null ? colorCategory : emptySource.getCategory(id);
    }

    @Override
    public LabelStyle getLabel(int id) {
        LabelStyle routeLabel = currentSource.getLabel(id);
        return routeLabel != null ? routeLabel : emptySource.getLabel(id);
    }

    @Override
    public ColorRange getRoadStyle(int id) {
        ColorRange colorRoute = currentSource.getRoadStyle(id);
        return colorRoute != null ? colorRoute : emptySource.getRoadStyle(id);
    }

    @Override
    public ColorPair getColor(int id) {
        ColorPair platform = currentSource.getColor(id);
        return platform != null ? platform : emptySource.getColor(id);
    }

    @Override
    public ColorPair getPointColor(int id) {
        ColorPair stop = currentSource.getPointColor(id);
        return stop != null ? stop : emptySource.getPointColor(id);
    }

    @Override
    public ColorPair getDefaultColor() {
        ColorPair singleObject = currentSource.getDefaultColor();
        return singleObject != null ? singleObject : emptySource.getDefaultColor();
    }
}
