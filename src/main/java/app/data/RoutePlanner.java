/*
 * Keeps favourite and recent locations in a LocationStore built from a JSON root, and serves them
 * to route planning as lists, lookups and searches. Every method that changes the store
 * (renameWaypoint, rename, addMessages, removeWaypoint, findLocation and applyRoute) calls
 * notifyListener afterwards. Reads such as getWaypoints, findOrCreateWaypoint and search leave the
 * listener alone. getAllWaypoints is the single source the other readers filter.
 */
package app.data;

import app.search3.Matcher;
import app.core.service.NotifyingManager;
import app.json.JsonObject;
import app.model2.Checksum;
import app.model2.FavoriteLocation;
import app.model2.FavoriteLocationList;
import app.model2.Waypoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoutePlanner extends NotifyingManager implements PlannerMarker, LocationLookup {
    /**
     * Comparator whose mapSorted drives search; filterAndSort builds its own NameComparator
     * instead.
     */
    public final NameComparator sorter;

    /**
     * Holds all locations; getConvertible hands this store out, so JSON conversion of the planner
     * serializes the store.
     */
    public final LocationStore routeModel;

    public RoutePlanner(Listener listener, JsonObject dataRoot) {
        super(listener);
        this.sorter = new NameComparator();
        this.routeModel = new LocationStore(dataRoot);
    }

    /**
     * Drops unlabelled entries, then sorts the rest into a new list with a fresh NameComparator,
     * so the input is not reordered.
     */
    public static List<FavoriteLocation> filterAndSort(Iterable<FavoriteLocation> favoriteLocations) {
        List<FavoriteLocation> result = new ArrayList<>();

        for (FavoriteLocation favoriteLocation : favoriteLocations) {
            if(favoriteLocation.label != null)
                result.add(favoriteLocation);
        }

        Collections.sort(result, new NameComparator());

        return result;
    }

    public FavoriteLocation renameWaypoint(FavoriteLocation loc, String newName) {
        // Stores the location under newName through addWithLabel and returns the store's entry;
        // the listener is notified after the store has changed.
        FavoriteLocation result = routeModel.addWithLabel(loc,
                newName);
        notifyListener();
        return result;

    }

    public FavoriteLocation findWaypoint(Waypoint location) {
        // Searches only labelled waypoints, through getWaypoints, matching on an equal location;
        // returns null when none matches.
        for (FavoriteLocation favoriteLocation : getWaypoints()) {
            if (favoriteLocation.location.equals(location))
                return favoriteLocation;
        }
        return null;
    }

    @Override
    public JsonObject.Convertible getConvertible() {
        return routeModel;
    }

    public Checksum getRouteSettings() {
        // Returns the checksum from the store's getFavorites; applyRoute takes such a checksum
        // back together with the points.
        return this.routeModel.getFavorites();
    }

    public List<FavoriteLocation> getWaypoints() {
        return filterAndSort(getAllWaypoints());
    }

    public List<FavoriteLocation> getNamedWaypoints() {
        List<FavoriteLocation> locations = new ArrayList<>();
        // Keeps entries whose messageInfo is set, labelled or not, in store order and unsorted.
        for (FavoriteLocation loc : getAllWaypoints()) {
            if(loc.messageInfo != null)
                locations.add(loc);
        }
        return locations;
    }

    public List<FavoriteLocation> getAllWaypoints() {
        return this.routeModel.getLocationList();
    }


    public FavoriteLocation findOrCreateWaypoint(Waypoint location) {
        List<FavoriteLocation> loc = getAllWaypoints();
        for (FavoriteLocation favoriteLocation : loc) {
            if(favoriteLocation.location.equals(location))
                return favoriteLocation;
        }
        // Exact matches win over overlaps: the whole list is checked for equality before any
        // intersect test, so an equal entry late in the list beats an earlier overlapping one.
        for (FavoriteLocation favoriteLocation : loc) {
            if(favoriteLocation.location.intersect(location) != null)
                return favoriteLocation;
        }
        // Nothing matched: returns an unlabelled entry that is neither added to the store nor
        // announced to the listener.
        return new FavoriteLocation(null, location);
    }

    @Override
    public FavoriteLocation rename(FavoriteLocation from, String name) {
        FavoriteLocation result = this.routeModel.addRenamed(from, name);
        notifyListener();
        return result;
    }

    /**
     * Each received point goes to the front of the list in turn, so the last one ends first. The
     * listener is notified once.
     */
    public void addMessages(List<? extends FavoriteLocation> points) {
        for (FavoriteLocation point : points) {
            this.routeModel.add(point);
        }
        notifyListener();
    }

    /**
     * Takes the point off the favourites the way PointEditDialog's delete does: it loses its name
     * and stays among the recent points.
     */
    public void removeWaypoint(FavoriteLocation location) {
        routeModel.addRenamed(location, null);
        notifyListener();
    }

    @Override
    public FavoriteLocation findLocation(Waypoint location) {
        // Unlike findOrCreateWaypoint, this stores an unlabelled marker and notifies the listener
        // on every call, returning whatever the store's add returns.
        FavoriteLocation marker = new FavoriteLocation(null, location);
        FavoriteLocation result = this.routeModel.add(marker);
        notifyListener();
        return result;
    }

    @Override
    public List<FavoriteLocation> search(Matcher matcher) {
        // Matches over all entries, labelled or not.
        return this.sorter.mapSorted(getAllWaypoints(), matcher);
    }

    public void applyRoute(FavoriteLocationList points, Checksum checksum) {
        this.routeModel.replaceState(points, checksum);
        notifyListener();
    }

}
