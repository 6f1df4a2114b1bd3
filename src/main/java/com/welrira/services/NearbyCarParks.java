/*
 * Holds a favourite place together with a list of nearby car parks, each one already turned into a
 * ready-to-show list row with a label, subtitle, icon, distance and trip duration. The public
 * constructor builds one row per trip from the app resources. The Parcel constructor and
 * writeToParcel carry the place and the rows across a Parcel and must keep the same order.
 */
package com.welrira.services;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.model2.FavoriteLocation;
import app.model2.Place;
import app.model2.TimedTrip;
import app.model2.Waypoint;
import app.map.draw.cache.IconType;
import app.search.list.ListItemFactory;
import app.util.FormatUtils;

import com.welrira.ui.graphics.DrawableKey;
import com.welrira.ui.utils.PointListItem;
import com.welrira.utils.DataChunkParcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NearbyCarParks implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    public NearbyCarParks(Context context, FavoriteLocation place, TimedTrip... carParks) {
        // The rows are formatted with the application context's resources, and no context is kept
        // in the object.
        Context appContext = context.getApplicationContext();

        ArrayList<PointListItem> items = new ArrayList<PointListItem>();

        for (TimedTrip carPark : carParks) {
            final PointListItem item = createItem(carPark, appContext);

            if (item != null) {
                items.add(item);
            }
        }

        this.place = place;
        this.items = new ArrayList<PointListItem>(items);
    }

    public final FavoriteLocation place;
    public final ArrayList<PointListItem> items;

    public List<PointListItem> getItems() {
        // Callers get a read-only view of the list, although the underlying list is still
        // reachable through the public field.
        return Collections.unmodifiableList(items);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    private NearbyCarParks(Parcel parcel) {
        // The read order here must match writeToParcel: first the wrapped place, then the typed
        // list of rows.
        this.place = FavoriteLocation.parse(DataChunkParcelable.fromParcel(parcel));
        this.items = new ArrayList<PointListItem>();
        parcel.readTypedList(items, PointListItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(DataChunkParcelable.wrap(place), flags);
        parcel.writeTypedList(items);
    }

    public static final Parcelable.Creator<NearbyCarParks> CREATOR = new Parcelable.Creator<NearbyCarParks>() {
        @Override
        public NearbyCarParks createFromParcel(Parcel parcel) {
            return new NearbyCarParks(parcel);
        }

        @Override
        public NearbyCarParks[] newArray(int size) {
            return new NearbyCarParks[size];
        }
    };

    private static PointListItem createItem(TimedTrip carPark, Context appContext) {
        // Rebuilds the trip as a Place, with its id converted to a Long, so that the shared
        // list-item helpers can derive its label, subtitle and icon.
        final Place place = new Place(carPark.name, carPark.placeType, Long.valueOf(carPark.getId()), carPark.category, carPark.location, carPark.providerData);
        final Waypoint waypoint = new Waypoint(place, null);
        final FavoriteLocation fav = new FavoriteLocation(null, waypoint);

        final String distance = FormatUtils.formatDistanceShort(carPark.getDistance(), appContext.getResources());
        final boolean withUserPos = false;

        final String label = fav.getDisplayLabel();
        final String subtitle = ListItemFactory.buildSubtitle(fav);
        // The layered category icon comes first; when there is none, the helper below picks an
        // icon from the location itself.
        DrawableKey iconKey = DrawableKey.ofLayered(carPark.category, IconType.PLACE_CATEGORY);
        // no icon for the category: use the location's own icon
        if (iconKey == null) {
            iconKey = ListItemFactory.createIconKey(fav);
        }

        final Integer resultIndex = carPark.getWaypointIdx();
        final PointListItem.PointCategory category = PointListItem.PointCategory.DEFAULT;
        // The trip time is rounded to the nearest whole unit before it is formatted, so 12.6
        // becomes 13 and 12.4 becomes 12.
        final String duration = FormatUtils.formatDurationText(Math.round(carPark.tripTime.floatValue()), appContext.getResources(), true, false);

        // The waypoint index becomes the row's result index, the category is always DEFAULT, and
        // the location's tag is passed as the last argument.
        return new PointListItem(label, subtitle, fav, iconKey, distance,
                null, 0, withUserPos, false, resultIndex,
                category, null, duration, (fav.tag)
        );
    }
}
