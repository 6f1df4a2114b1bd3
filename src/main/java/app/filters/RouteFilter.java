/*
 * Removes routes, codes, warnings and route entries from their collections when a rule flags their
 * type id. Each filter method walks its collection with an iterator and removes matches in place
 * through that iterator, so the collection has to support iterator removal. The rule list starts
 * with one VoiceWarningFilter, and removeIfFiltered treats every rule as that class.
 */
package app.filters;

import app.map.overlay.ShapeRule;
import app.map.overlay.ShapeRuleEntry;
import app.model2.Warning;
import app.preferences.DefaultPreferences;
import app.route.RouteEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class RouteFilter implements FilterSet {
    public final DefaultPreferences settings;
    public final List<FilterRule> rules = new ArrayList();

    public RouteFilter(DefaultPreferences settings) {
        this.settings = settings;
        this.rules.add(new VoiceWarningFilter(settings));
    }

    public void filterRoutes(Collection<ShapeRule> routes) {
        Iterator<ShapeRule> it = routes.iterator();
        while (it.hasNext()) {
            // Each route has to be a ShapeRuleEntry, because its code is read after a cast.
            removeIfFiltered(((ShapeRuleEntry) it.next()).code, it);
        }
    }

    public void filterCodes(Collection<Short> codes) {
        Iterator<Short> it = codes.iterator();
        while (it.hasNext()) {
            // Short codes are widened to int before the rule check.
            removeIfFiltered(it.next().shortValue(), it);
        }
    }

    public void filterItems(Collection<Warning> items) {
        Iterator<Warning> it = items.iterator();
        while (it.hasNext()) {
            removeIfFiltered(it.next().typeId, it);
        }
    }

    public void filterEntries(Collection<RouteEntry> entries) {
        Iterator<RouteEntry> it = entries.iterator();
        while (it.hasNext()) {
            // The type id comes from the entry's link, not from the entry itself.
            removeIfFiltered(it.next().getLink().typeId, it);
        }
    }

    public final void removeIfFiltered(int typeId, Iterator<?> iterator) {
        // Rules are read as VoiceWarningFilter, so any other FilterRule in the list would throw
        // ClassCastException here.
        for (VoiceWarningFilter rule : (List<VoiceWarningFilter>) (List) this.rules) {
            if (rule.isWarningNeeded(typeId)) {
                // Removing through the caller's iterator lets the walk continue without a
                // ConcurrentModificationException.
                iterator.remove();
            }
        }
    }
}
