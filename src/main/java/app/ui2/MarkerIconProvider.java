/*
 * Supplies the drawable resource ids for map markers. Fixed getters return one drawable each.
 * getLocationIcon picks the location pointer from an integer mode. getWaypointIcon picks a pin
 * from what the waypoint's location is. getMarkerMetrics pairs the marker drawables with two float
 * values each for the renderer.
 */
package app.ui2;

import app.geo2.NamedPlace;
import com.welrira.WelriRa.R;

import app.geo2.GeoLocatable;
import app.graphics.Metrics;
import app.graphics.Styleable;
import app.model2.Place;
import app.model2.Waypoint;

import java.util.ArrayList;
import java.util.List;

public class MarkerIconProvider implements Styleable {
    public int getContextMenuPinIcon() {
        return R.drawable.context_menu_pin;
    }

    public int getDownloadIndicatorIcon() {
        return R.drawable.download_indicator_levels;
    }

    public int getFlagIcon() {
        return R.drawable.flag;
    }

    public int getMarkedPointIcon() {
        return R.drawable.marked_point;
    }

    public int getPointHighlightIcon() {
        return R.drawable.point_highlight;
    }

    public int getPtOrderIcon() {
        return R.drawable.pt_order;
    }

    public int getWaypointPinIcon() {
        return R.drawable.waypoint;
    }

    /**
     * 2 gives the walk pointer, 3 the bus pointer and 4 the bike pointer; any other value,
     * including 0 and negatives, gives the plain location icon.
     */
    public int getLocationIcon(int i) {
        if (i == 2) {
            return R.drawable.location_pointer_walk;
        }
        if (i == 3) {
            return R.drawable.location_pointer_bus;
        }
        if (i != 4) {
            return R.drawable.location;
        }
        return R.drawable.location_pointer_bike;
    }

    public int getWaypointIcon(Waypoint waypoint) {
        // A Place location wins over business info. Without it, a waypoint with no business info
        // shows plain coordinates, an address shows the address pin, and anything else shows the
        // city pin.
        if (waypoint.location instanceof Place) {
            return R.drawable.place;
        }
        GeoLocatable address = waypoint.getBusinessInfo();
        if (address == null) {
            return R.drawable.coordinates;
        }
        if (NamedPlace.isAddress(address)) {
            return R.drawable.address;
        }
        return R.drawable.city;
    }

    public Metrics[] getMarkerMetrics() {
        List arrayList = new ArrayList();
        // The eight pin drawables share the pair 0.5 and 1.0. The highlight is added after them
        // with 0.5 and 0.5, so the array holds nine entries with the highlight last.
        int[] iArr = new int[]{R.drawable.flag, R.drawable.waypoint, R.drawable.marked_point, R.drawable.place, R.drawable.address, R.drawable.city, R.drawable.coordinates, R.drawable.context_menu_pin};
        List arrayList2 = new ArrayList(iArr.length);
        for (int metrics : iArr) {
            arrayList2.add(new Metrics(metrics, 0.5f, 1.0f));
        }
        arrayList.addAll(arrayList2);
        arrayList.add(new Metrics(R.drawable.point_highlight, 0.5f, 0.5f));
        return (Metrics[]) arrayList.toArray(new Metrics[arrayList.size()]);
    }
}
