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

/**
 * Turns each item of a layer set into a warning icon rule that uses the warning's priority.
 */
public class ItemBuilder {
    public final List<Entry> items;

    public static class Entry extends LocatedNode {
        public final Warning feature;

        /**
         * The node must be a LayerSet.LayerItem.
         */
        public Entry(Anchored $node) {
            super($node);
            feature = ((LayerSet.LayerItem)$node).layer;
        }

    }

    public final FilterSet service;

    public Collection<ShapeRule> build() {
        ArrayList $list = new ArrayList();
        Iterator $iterator = items.iterator();
        while ($iterator.hasNext()) {
            Entry $entity = (Entry)$iterator.next();
            TitledItem $marker = new TitledItem($entity.feature);
            $list.add(new IconItem($marker, IconType.WARNING, $entity.feature.attributes.warningPriority));
        }
        ((RouteFilter)service).filterRoutes($list);
        return $list;
    }

    public ItemBuilder(FilterSet $filter, LayerSet $layer) {
        service = $filter;
        items = new ArrayList();
        int $iter = $layer.size();
        int $element = 0;
        while ($element < $iter) {
            // Each element must be Anchored, or the cast fails.
            Anchored $entry = (Anchored)$layer.get($element);
            items.add(new Entry($entry));
            $element++;
        }
    }

}
