package app.map.panel;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Observable state holding the map menu items and alerts
 */
public class DisplayState extends Observable {
    public List<MapMenuItem> menuItems;
    public List<RouteDataPair> alerts;
    public final Set<MapMenuItem> allItems;
    public Set<MapMenuItem> visibleItems;

    /**
     * Copies the defaults. Nothing is visible until showAllItems.
     */
    public DisplayState(Set<? extends MapMenuItem> defaultItems) {
        allItems = new HashSet<>(defaultItems);
        visibleItems = Collections.emptySet();
    }

    public void clearData() {
        this.menuItems = null;
        this.alerts = null;
        notifyObservers();
    }

    public void showAllItems() {
        // Shares the same set instance as allItems, not a copy.
        visibleItems = allItems;
        notifyObservers();
    }

    /**
     * Lets the menu redraw after the route state it depends on has changed.
     */
    public void refresh() {
        notifyObservers();
    }

    public List<RouteDataPair> getAlerts() {
        return alerts;
    }

    public boolean hasData() {
        // True when either list is set. clearData resets both.
        return menuItems != null || alerts != null;
    }
}
