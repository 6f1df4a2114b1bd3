/*
 * Indexes style data from a ServiceFacade by integer id, so each PointSource lookup is a single
 * SparseArray get. The constructor copies road categories, traffic levels and geometry entries
 * into three new arrays keyed by each item's identifier. It takes the label array from
 * service.cache as it is and keeps the geometry's ground colors as the default. Lookups return
 * null for an unknown id, which CompositeRouteSource then answers from its default styles.
 */
package app.di;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.service.ServiceFacade;
import g.a.tf.model.binary.ColorCategory;
import g.a.tf.model.binary.ColorPair;
import g.a.tf.model.binary.ColorRange;
import g.a.tf.model.binary.DayNightColors;
import g.a.tf.model.binary.LabelStyle;
import g.a.tf.model.binary.PointSource;

public class IndexedRouteSource implements PointSource {

    public final SparseArray<ColorCategory> routesById;
    public final SparseArray<LabelStyle> linesById;
    public final SparseArray<ColorRange> tripsById;
    public final SparseArray<DayNightColors> stopsById;
    public DayNightColors defaultStop;

    public IndexedRouteSource(ServiceFacade service) {
        SparseArray<ColorCategory> indexedRoutes = new SparseArray<>();
        for (ColorCategory item : service.core.getRoadCategories()) {
            // SparseArray.put replaces the value on a repeated key, so when two items share an
            // identifier the later one in iteration order wins. The same holds for the two loops
            // below.
            indexedRoutes.put(item.identifier, item);
        }
        routesById = indexedRoutes;
        // The reference is stored, not copied, so later changes to service.cache show through
        // getLabel.
        linesById = service.cache;
        SparseArray<ColorRange> indexedTrips = new SparseArray<>();
        for (ColorRange item : service.core.getTrafficLevel()) {
            indexedTrips.put(item.identifier, item);
        }
        tripsById = indexedTrips;
        SparseArray<DayNightColors> indexedStops = new SparseArray<>();
        for (DayNightColors item : service.core.getGeometry()) {
            indexedStops.put(item.identifier, item);
        }
        stopsById = indexedStops;
        // Held apart from stopsById. getDefaultColor returns this value, never an indexed entry.
        defaultStop = service.core.getGeometry().ground;
    }

    @Override
    public ColorCategory getCategory(int id) {
        return routesById.get(id);
    }

    @Override
    public LabelStyle getLabel(int id) {
        return linesById.get(id);
    }

    @Override
    public ColorRange getRoadStyle(int id) {
        return tripsById.get(id);
    }

    @Override
    public ColorPair getColor(int id) {
        return stopsById.get(id);
    }

    @Override
    public ColorPair getDefaultColor() {
        return defaultStop;
    }

    @Override
    public ColorPair getPointColor(int id) {
        // Reads the same stopsById array as getColor, so both return the same entry for a given
        // id.
        return stopsById.get(id);
    }

    /**
     * Walks tripsById by index, which follows ascending id, and wraps each entry in a GeoPointKey.
     * Entries with no coordinates are dropped and the rest are sorted by GeoPointKey's own
     * ordering. A new list is built on every call.
     */
    public List<GeoPointKey> getSortedRoutes() {
        List<GeoPointKey> sortedRoutes = new ArrayList<>();
        for (int i = 0, size = tripsById.size(); i < size; i++) {
            GeoPointKey geoPointKey = new GeoPointKey(tripsById.valueAt(i));
            if (!geoPointKey.hasNoCoordinates()) {
                sortedRoutes.add(geoPointKey);
            }
        }
        Collections.sort(sortedRoutes);
        return sortedRoutes;
    }
}
