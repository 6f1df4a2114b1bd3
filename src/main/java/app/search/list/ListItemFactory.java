/*
 * Turns search and location data into PointListItem rows: favorite or saved locations,
 * search-result markers with distance labels, public transport departures and plain names.
 * createItem and createItemWithKeys take the title from the location's display label, the subtitle
 * from buildSubtitle and the icon from createIconKey, unless a key is supplied. Only the
 * application context is kept, and it is used for resources and the 24-hour time setting.
 */
package app.search.list;

import android.content.Context;
import android.text.format.DateFormat;

import com.welrira.ui.graphics.DrawableKey;
import com.welrira.ui.utils.MySavedLocationListItem;
import com.welrira.ui.utils.PointListItem;

import app.geo2.Coordinate;
import app.geo2.GeoLocatable;
import app.geo2.LocationPoint;
import app.geo2.Named;
import app.geo2.NamedPlace;
import app.model2.FavoriteLocation;
import app.model2.Place;
import app.model2.PublicTransportOrder;
import app.model2.PublicTransportStop;
import app.model2.Waypoint;
import app.resources.DrawableIds;
import app.search.model.SearchResult;
import app.map.draw.cache.IconType;
import app.util.FormatUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ListItemFactory {

    public final Context context;

    public ListItemFactory(Context context) {
        // Keeps the application context rather than the one passed in, so the factory never holds
        // on to a short-lived context such as an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Picks the icon in order of precedence: a Place uses its category's layered icon; otherwise
     * geo info gives an address or city icon; otherwise a received message gives the received
     * icon; anything else gets the coordinates icon.
     */
    public static DrawableKey createIconKey(final FavoriteLocation flux) {
        Waypoint lp = flux.location;

        if (lp.location instanceof Place) {
            Place md = lp.getPlaceRef();
            return DrawableKey.ofLayered(md.categoryId, IconType.PLACE_CATEGORY);
        }

        Named place = lp.getLocationInfo();
        if (place instanceof GeoLocatable) // potentially address
        {
            return DrawableKey.ofResource(NamedPlace.isAddress((GeoLocatable)place) ? DrawableIds.address : DrawableIds.city);
        }

        if (flux.messageInfo != null)
            return DrawableKey.ofResource(DrawableIds.received);

        return DrawableKey.ofResource(DrawableIds.coordinates);
    }

    public static DrawableKey createGroupKey(Integer id) {
        return id != null ? DrawableKey.ofLayered(id, IconType.RESULT_GROUP) : null;
    }

    /**
     * Returns null for deletable locations. When a label is set, the waypoint name and ", " come
     * first. A non-Place geo location then ends with its area, and a non-Place received location
     * with a non-blank sender. Every other case ends with describe(). Example: label set, name
     * "Home", area "Paris" gives "Home, Paris".
     */
    public static String buildSubtitle(FavoriteLocation flux) {
        String subtitle = null;

        if (flux.isDeletable())
            return subtitle;

        Waypoint lp = flux.location;
        Coordinate loc = lp.getLocationInfo();

        StringBuilder label = new StringBuilder();
        boolean hasLabel = flux.label != null;

        if (hasLabel)
            label.append(lp.getName()).append(", ");

        if (!(lp.location instanceof Place)) {
            if (loc instanceof GeoLocatable) // geo
            {
                label.append(((NamedPlace) loc).area);
                return label.toString();
            }

            if (flux.messageInfo != null) {
                String sender = flux.messageInfo.sender;
                if (FormatUtils.isNotBlank(sender)) {
                    label.append(sender);
                    return label.toString();
                }
            }
        }

        label.append(loc.describe());

        subtitle = label.toString();

        return subtitle;
    }

    public PointListItem createMarkerItem(SearchResult rec, Waypoint loc, double distance) {
        // The right-hand label is the distance formatted with the app's resources.
        String labelRight = FormatUtils.formatDistanceShort(distance, this.context.getResources());

        DrawableKey sharedIcon = null;
        DrawableKey specificIcon = null;

        int bold = 0;
        boolean isHighlighted = false;

        if (rec instanceof app.search.model.Place) {
            app.search.model.Place place = (app.search.model.Place) rec;
            Integer sharedIconId = place.iconId;
            String iconSetName = place.iconStore;

            IconType iconSet = null;
            // The shared icon needs both an icon id and a store name that IconType recognises; if
            // either is missing it stays null, and createItemWithKeys falls back to createIconKey.
            if (sharedIconId != null && (iconSet = IconType.fromResourceName(iconSetName)) != null)
                sharedIcon = DrawableKey.ofLayered(sharedIconId, iconSet);

            Integer specificIconId = place.markerIconId;
            if (specificIconId != null)
                specificIcon = DrawableKey.ofLayered(specificIconId, IconType.RESULT_MARKER);

            isHighlighted = place.highlight;
            // boldFont maps to 1 and anything else to 0, the same int flag the other builders take
            // from whether a label is present.
            bold = place.boldFont ? 1 : 0;
        }

        FavoriteLocation flux = new FavoriteLocation(null, loc);

        // The result's group id becomes the row's point category.
        return createItemWithKeys(flux, labelRight, sharedIcon, specificIcon, bold, isHighlighted, rec.groupId, null, null);
    }

    public List<PointListItem> createTransportItems(PublicTransportOrder[] result) {
        List<PointListItem> resultItems = new ArrayList<PointListItem>();

        // An explicit iterator is used because an order of type 1 also consumes the next order, so
        // each such pair yields a single row.
        Iterator<PublicTransportOrder> iterator = Arrays.asList(result).iterator();
        while (iterator.hasNext()) {
            PublicTransportOrder order = iterator.next();
            PublicTransportStop from = order.stop;

            // The time is taken from the first order's stop, before any skip, and follows the
            // device's 12/24-hour setting.
            String time = FormatUtils.formatTimeShort(from.time, DateFormat.is24HourFormat(this.context));

            // an order of type 1 is shown with the data of the order that follows it
            if (order.type == 1 && iterator.hasNext()) {
                order = iterator.next();
                from = order.stop;
            }

            String desc = from.name;
            // Line name then direction in parentheses: line "12" with direction "Centre" gives
            // "12(Centre)", and an empty line name gives "(Centre)".
            String leftLabel = (FormatUtils.isEmpty(order.lineName) ? "" : order.lineName) + "(";
            leftLabel = leftLabel + order.lineDir + ")";

            final FavoriteLocation flux = new FavoriteLocation(null, new Waypoint(new LocationPoint(order.location, null), null));
            DrawableKey icon = DrawableKey.ofLayered(order.vehicleType, IconType.PUBLIC_TRANSPORT);

            PointListItem item = new PointListItem(desc, leftLabel, flux, icon, time, null, 0, false, false,
                    null, PointListItem.PointCategory.PUBLIC_TRANSPORT);

            resultItems.add(item);
        }
        return resultItems;
    }

    public PointListItem createItem(FavoriteLocation flux, String rightLabel, String discountText, boolean showClock) {
        final FavoriteLocation f = flux;

        // The bold flag is 1 when the location has a label.
        final PointListItem it = new PointListItem(f.getDisplayLabel(), buildSubtitle(f), f,
                createIconKey(f), rightLabel, null, f.label != null ? 1 : 0,
                false, false, null, PointListItem.PointCategory.DEFAULT, discountText, showClock, null, f.tag, true);

        return it;
    }

    public MySavedLocationListItem createSavedLocationItem(FavoriteLocation flux) {
        // The title is left null, the subtitle is the location's description and the bold flag is
        // 1.
        return new MySavedLocationListItem(null, flux.location.describe(), flux,
                this.createIconKey(flux), null, null, 1, false, false,
                null, PointListItem.PointCategory.DEFAULT, null, false, null, flux.tag, true);
    }

    public PointListItem createItemWithKeys(FavoriteLocation flux, String label, DrawableKey groupKey, DrawableKey markerKey,
                                            int bold, boolean isHighlighted, Integer pointCategory, String discountText, String icons) {
        // A null location gives a null row; a supplied groupKey replaces the icon from
        // createIconKey.
        PointListItem result = null;
        if (flux != null) {
            result = new PointListItem(flux.getDisplayLabel(), this.buildSubtitle(flux), flux,
                    groupKey != null ? groupKey : this.createIconKey(flux),
                    label, markerKey, bold, isHighlighted, false,
                    pointCategory, PointListItem.PointCategory.DEFAULT, discountText, icons, flux.tag);
        }

        return result;
    }

    public List<PointListItem> createItemsFromNames(Collection<String> names,
                                                    DrawableKey icon) {
        List<PointListItem> result = new ArrayList<PointListItem>(names.size());

        for (String name : names) {
            result.add(createItemFromName(name, icon));
        }

        return result;
    }

    public PointListItem createItemFromName(String name,
                                            DrawableKey icon) {
        // A name-only row with no location, subtitle or right-hand label.
        return new PointListItem(name, null,
                null, icon,
                null, null, 0,
                false, false, null,
                PointListItem.PointCategory.DEFAULT, null, false, null, null, false);
    }

    public List<PointListItem> createItems(Iterable<FavoriteLocation> locations) {
        List<PointListItem> result = new ArrayList<PointListItem>();
        for (final FavoriteLocation l : locations) {
            // Bold when the location has a label; no keys are passed, so createIconKey picks the
            // icon.
            PointListItem it = createItemWithKeys(l, null, null, null,
                    l.label != null ? 1 : 0, false, null, null, null);

            if (it != null)
                result.add(it);
        }

        return result;
    }
}
