/*
 * Accumulates warning icons in call order; each add wraps the warning in a TitledItem and an
 * IconItem carrying the warning's priority.
 */
package app.map.overlay;

import app.map.draw.cache.IconType;
import app.model2.Warning;

import java.util.ArrayList;
import java.util.Collection;

public class ItemCollector {
    public final Collection<ShapeRule> items;

    public void add(Warning warning) {
        items.add(new IconItem(new TitledItem(warning), IconType.WARNING, warning.attributes.warningPriority));
    }

    public ItemCollector() {
        items = new ArrayList();
    }

}
