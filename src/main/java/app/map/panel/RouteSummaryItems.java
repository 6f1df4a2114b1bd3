/*
 * Builds, in the constructor, the list of icon-label rows that describe a route summary. The list
 * holds a header row with the travel-mode icon and route name, then either public-transport rows
 * or distance, time, fuel, cost and per-warning rows, and finally a provider row. If the summary's
 * kind matches no route type, the list stays empty. Each row pairs an optional icon key and a
 * value text with a title string, which the private helpers resolve from resources.
 */
package app.map.panel;

import android.content.res.Resources;

import com.welrira.WelriRa.R;
import com.welrira.services.navigation.RouteSummary;
import com.welrira.ui.graphics.DrawableKey;

import app.map.draw.cache.IconType;
import app.model2.AlertTypeList;
import app.model2.RouteType;
import app.model2.RouteTypeList;
import app.tripplanner.RouteSummaryText;
import app.util.FormatUtils;

import java.util.ArrayList;
import java.util.Map;

public class RouteSummaryItems {
	public final Resources resources;
	public final ArrayList<IconLabel> items = new ArrayList<IconLabel>();
	
	public RouteSummaryItems(Resources resources, RouteSummary summary, RouteTypeList routeTypeList, AlertTypeList warningTypeList) {
		this.resources = resources;

		// The route type is looked up by the summary's kind id; a null result skips every row.
		RouteType type = routeTypeList.findById(Integer.valueOf(summary.kind));
		if (type != null) {
      DrawableKey icon;
      // The type's kind selects the header icon: 1 gives route_car, 2 route_pedestrian, 3
      // route_public_transport and 4 route_bike. Any other kind gives a header with no icon.
      switch (type.kind) {
        case 1: {
          icon = DrawableKey.ofResource(R.drawable.route_car);
          break;
        }
        case 2: {
          icon = DrawableKey.ofResource(R.drawable.route_pedestrian);
          break;
        }
        case 3: {
          icon = DrawableKey.ofResource(R.drawable.route_public_transport);
          break;
        }
        case 4: {
          icon = DrawableKey.ofResource(R.drawable.route_bike);
          break;
        }
        default: {
          icon = null;
        }
      }

      boolean publicTransport = type.kind == 3;
      
      String routeName;
      // Public transport routes with an extra mode value are named by that mode's text resource.
      // All other routes use the first point name, falling back to the type name when it is null.
      if ((summary.extra == null) || (!publicTransport)) {
        String firstPoint = summary.firstPointName;
        if (firstPoint != null) {
          routeName = firstPoint;
        } else {
          routeName = type.name;
        }
      } else {
        int publicMode = RouteSummaryText.getPublicModeText(summary.extra.intValue());
        routeName = resources.getString(publicMode);
      }

      items.add(new IconLabel(icon, routeName, resources.getString(R.string.trip_info_show)));
			// Public transport rows show lines, trip time, two counts and cost, skipping null
			// values and counts of zero or less.
			if (publicTransport) {
        String label = summary.label;
        if (label != null) {
          addItem(R.drawable.lines, label, R.string.pto_lines_list);
        }

        String time = summary.getFormattedTime();
        if (time != null) {
          addItem(R.drawable.time, time, R.string.pto_trip_time);
        }

        Integer segments = summary.getSegmentCount();
        if ((segments != null) && (segments.intValue() > 0)) {
          addItem(R.drawable.bus_stops, segments.toString(), R.string.pto_stops);
        }

        Integer stops = summary.getStopCount();
        if ((stops != null) && (stops.intValue() > 0)) {
          addItem(R.drawable.transport, stops.toString(), R.string.pto_changes);
        }
        addCostItem(summary);
      } else {
        String distance = FormatUtils.formatDistanceShort(summary.length, resources);
        if (distance != null) {
          addItem(R.drawable.distance, distance, R.string.on_board_css_whole_distance);
        }

        String duration = summary.getFormattedTime();
        if (duration != null) {
          addItem(R.drawable.time, duration, R.string.on_board_css_estimated_time);
        }

        // Fuel is shown with two decimals and no unit, and only when above zero, while the cost
        // row appears for any non-null cost, including zero.
        Float fuel = summary.fuel;
        if ((fuel != null) && (fuel.floatValue() > 0.0F)) {
          String value = String.format("%.02f", new Object[] { fuel});
          addItem(R.drawable.fuel, value, R.string.fuel_consumption);
        }
        addCostItem(summary);

        // Adds one row per warning type, with the warning icon, its count as the value and the
        // type's name from the warning type list as the title.
        for (Map.Entry<Integer, Integer> entry : summary.getCounts().entrySet()) {
          Integer warningTypeId = entry.getKey();
          items.add(new IconLabel(DrawableKey.ofLayered(warningTypeId.intValue(), IconType.WARNING), entry.getValue().toString(), warningTypeList.findByTypeId(warningTypeId.intValue()).name));
        }
      }
      // The provider row has no icon and is added for both route kinds when the name is not blank.
      String provider = summary.getName();
      if (FormatUtils.isNotBlank(provider)) {
        items.add(new IconLabel(null, provider, this.resources.getString(R.string.specific_s_map_os_provider)));
      }
		}
	}
	
	/**
	 * Resolves the title string at once and wraps the icon resource id in a DrawableKey.
	 */
	private void addItem(int iconResId, String value, int titleResId) {
		items.add(new IconLabel(DrawableKey.ofResource(iconResId), value, resources.getString(titleResId)));
	}
	
	/**
	 * Adds the ticket row, with the cost formatted as currency, only when the summary has a cost.
	 */
	private void addCostItem(RouteSummary summary) {
    Float cost = summary.cost;
		if (cost != null) {
			addItem(R.drawable.ticket, FormatUtils.formatCurrency(cost.floatValue(), resources), R.string.trip_cost);
		}
	}
}
