/*
 * Builds display titles and subtitles for map items. The display name is tried in order: a saved
 * favourite's label when it is non-blank and differs from the location's own name, then the
 * waypoint name, then the first public-transport order, then the item title. Subtitles give a
 * place's category name from the catalog, or text drawn from the transport orders. formatItem
 * turns one order into a "get on/off line (stop)" string.
 */
package app.map.panel;

import android.content.res.Resources;

import com.welrira.WelriRa.R;

import app.data.NameTree;
import app.data.Node;
import app.data.RoutePlanner;
import app.map.overlay.MapItem;
import app.model2.FavoriteLocation;
import app.model2.Place;
import app.model2.PublicTransportOrder;
import app.model2.PublicTransportStop;
import app.model2.Waypoint;
import app.util.FormatUtils;

import java.util.Iterator;

public class RouteNameFormatter {
	public final Resources resources;
	public final NameTree catalog;
	public final RoutePlanner nameSource;

	public RouteNameFormatter(Resources resources, NameTree catalog, RoutePlanner nameSource) {
		this.resources = resources;
		this.catalog = catalog;
		this.nameSource = nameSource;
	}

	public String getDisplayName(MapItem item) {
		Waypoint value = item.getStyle();
		FavoriteLocation location = this.nameSource.findWaypoint(value);
		if (location != null) {
			String name = location.label;
			// Returns the label only if it adds something beyond the location's own name.
			if (FormatUtils.isNotBlank(name) && !name.equals(value.getLocationInfo().getName())) {
				return name;
			}
		}

		if (value != null) {
			return value.getName();
		}

		Iterator<PublicTransportOrder> items = item.getMembers().iterator();
		if (items.hasNext()) {
			// The stop is appended only when more orders follow the first.
			return this.formatItem(items.next(), items.hasNext());
		}

		return item.getTitle();
	}

	public String getSubtitle(MapItem item) {
		String poiName = null;

		Waypoint waypoint = item.getStyle();
		if (waypoint != null) {
			// A category name is produced only for Place locations whose category is found in the
			// catalog. Any other waypoint yields null.
			if (waypoint.location instanceof Place) {
				Place place = waypoint.getPlaceRef();
				Node category = this.catalog.findById(place.categoryId);
				if (category != null) {
					poiName = category.name;
				}
			}
		} else {
			Iterator<PublicTransportOrder> items = item.getMembers().iterator();
			if (items.hasNext()) {
				PublicTransportOrder order = items.next();
				// With several orders, the second one is formatted with its stop. With a single
				// order, its stop name in parentheses is used, or its lineDir for vehicle type 6.
				if (items.hasNext()) {
					poiName = this.formatItem(items.next(), true);
				} else {
					PublicTransportStop stop = order.stop;
					if (stop != null && FormatUtils.isNotBlank(stop.name)) {
						poiName = "(" + stop.name + ')';
					} else if (order.vehicleType == 6) {
						poiName = order.lineDir;
					}
				}
			}
		}

		return poiName;
	}

	public int hasName(MapItem item) {
		Waypoint waypoint = item.getStyle();
		FavoriteLocation location = this.nameSource.findWaypoint(waypoint);
		// Returns 1 if a saved favourite has a label, even a blank one, and 0 otherwise.
		return location != null && location.label != null ? 1 : 0;
	}

	public final String formatItem(PublicTransportOrder item, boolean stripStop) {
		String transportName = item.lineName;
		// Vehicle type 6 returns the bare line name, with no prefix or stop.
		if (item.vehicleType == 6) {
			return transportName;
		}

		StringBuilder sb = new StringBuilder();
		// Type 0 gets the get-on prefix and type 1 the get-off prefix. Other types get no prefix.
		switch (item.type) {
			case 0:
				sb.append(this.resources.getString(R.string.pto_get_on));
				sb.append(' ');
				break;
			case 1:
				sb.append(this.resources.getString(R.string.pto_get_off));
				sb.append(' ');
				break;
		}

		sb.append(transportName);

		// For example, type 1, line "12", stop "Main" and stripStop true give the get-off text
		// followed by "12 (Main)".
		if (item.type == 1 && stripStop) {
			PublicTransportStop stop = item.stop;
			if (stop != null) {
				String stopName = stop.name;
				if (FormatUtils.isNotBlank(stopName)) {
					sb.append(" (");
					sb.append(stopName);
					sb.append(')');
				}
			}
		}

		return sb.toString();
	}
}
