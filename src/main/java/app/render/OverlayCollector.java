/*
 * Gathers drawable entries from several overlay sources into one list. collectItems first adds the
 * caller's library items under a single style, then the transit, place category, extra and warning
 * items, in that order, so earlier sources come first in the result. speedLimitFilter is not read
 * by collectItems; it is exposed only through its getter.
 */
package app.render;

import app.map.draw.ActivePoint;
import app.map.draw.cache.IconType;
import app.map.overlay.IconItem;
import app.map.overlay.LocatedItem;
import app.map.overlay.LabelRule;
import app.map.overlay.MapItem;
import app.map.overlay.FeatureMarker;
import app.map.overlay.ShapeRule;

import com.welrira.ui.graphics.DrawableKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class OverlayCollector {
    /**
     * The rule must be both an LocatedItem and an IconItem, or a cast throws.
     */
    public static DrawableEntry toEntry(ShapeRule mapItem) {
        // Pairs the rule's located map item with a layered key built from its icon key and icon
        // type.
        return new DrawableEntry(((LocatedItem) mapItem).item, DrawableKey.ofLayered(((IconItem) mapItem).iconKey, ((IconItem) mapItem).type));
    }

    public final CategoryFilteredSource categoryFilter;
    public final CategoryFilteredSource transitFilter;
    public final StyleFilteredSource speedLimitFilter;
    public final CategoryFilteredSource warningFilter;
    public final CastItemAdapter extraLayer;

    public OverlayCollector() {
        categoryFilter = new CategoryFilteredSource(IconType.PLACE_CATEGORY);
        warningFilter = new CategoryFilteredSource(IconType.WARNING);
        transitFilter = new CategoryFilteredSource(IconType.PUBLIC_TRANSPORT);
        speedLimitFilter = new StyleFilteredSource(IconType.SPEED_LIMIT_SCALED);

        extraLayer = new CastItemAdapter();
    }

    public StyleFilteredSource getSpeedLimitFilter() {
        return speedLimitFilter;
    }

    public List<ActivePoint> collectItems(Collection<MapItem> library, DrawableKey style) {
        // Presized to the sum of the five sources iterated below.
        List<ActivePoint> result = new ArrayList<>(library.size() + categoryFilter.size() + extraLayer.size() + warningFilter.size() + transitFilter.size());
        for (MapItem mapItem : library)
            result.add(new DrawableEntry(mapItem, style));

        for (ShapeRule mapItem : transitFilter)
            result.add(toEntry(mapItem));

        for (ShapeRule mapItem : categoryFilter)
            result.add(toEntry(mapItem));

        // Extra items must be both LocatedItem and FeatureMarker; their key comes from the
        // marker's resource rather than from an icon type.
        for (LabelRule tracked : extraLayer)
            result.add(new DrawableEntry(((LocatedItem) tracked).item, DrawableKey.ofResource(((FeatureMarker) tracked).getResource())));

        for (ShapeRule mapItem : warningFilter)
            result.add(toEntry(mapItem));

        return result;
    }
}
