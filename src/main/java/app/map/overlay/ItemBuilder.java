/*
 * Wraps every item of a layer set as an Entry at construction. build then turns each entry's
 * warning into a warning IconItem with the warning's priority. It passes the whole list to the
 * filter's filterRoutes before returning that same list.
 */
package app.map.overlay;

import app.map.draw.cache.IconType;
import app.filters.FilterSet;
import app.filters.RouteFilter;
import g.a.tf.model.Anchored;
import g.a.tf.model.binary.LayerSet;
import app.model2.Warning;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ItemBuilder {
    public final List<Entry> items;

    public static class Entry extends LocatedNode {
        public final Warning feature;

        /**
         * The node must be a LayerSet.LayerItem, or the cast throws; its layer becomes the warning
         * this entry shows.
         */
        public Entry(Anchored node) {
            super(node);
            feature = ((LayerSet.LayerItem)node).layer;
        }

    }

    public final FilterSet service;

    /**
     * Every call builds new TitledItem and IconItem objects, and service must be a RouteFilter, or
     * the cast throws.
     */
    public Collection<ShapeRule> build() {
        ArrayList rules = new ArrayList();
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            Entry entry = (Entry)iterator.next();
            TitledItem item = new TitledItem(entry.feature);
            rules.add(new IconItem(item, IconType.WARNING, entry.feature.attributes.warningPriority));
        }
        ((RouteFilter)service).filterRoutes(rules);
        return rules;
    }

    public ItemBuilder(FilterSet filter, LayerSet layers) {
        service = filter;
        items = new ArrayList();
        int count = layers.size();
        int index = 0;
        while (index < count) {
            Anchored node = (Anchored)layers.get(index);
            items.add(new Entry(node));
            index++;
        }
    }

}
