/*
 * Adds car-route extras to the items list inherited from RouteItemBuilder. These are a parking
 * maneuver item with an optional tutorial hint, a combined fuel and cost item, and a footer item
 * that groups the route's warning counts by category. The warning group keys are handed to the
 * filter set before the footer is built, and the groups left in the map after that call are the
 * ones shown.
 */
package app.map.panel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.welrira.WelriRa.R;
import com.welrira.services.navigation.RouteSummary;
import com.welrira.ui.graphics.DrawableKey;

import app.ar.ui.DoubleIconManeuverItem;
import app.ar.ui.ParkingsManeuverItem;
import app.ar.ui.TutorialHint;
import app.ar.ui.WarningsItem;
import app.data.RoutePlanner;
import app.filters.FilterSet;
import app.filters.RouteFilter;
import app.graphics.DrawableFactory;
import app.manager.AlternativeRoute;
import app.map.draw.cache.IconType;
import app.model2.AlertType;
import app.model2.AlertTypeList;
import app.model2.RouteTypeList;
import app.ui2.TutorialHelper;
import app.util.FormatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RouteExtrasBuilder extends RouteItemBuilder {
	public final FilterSet warningSink;

	public RouteExtrasBuilder(Context context, AlternativeRoute route, RouteTypeList routeTypeList, DrawableFactory iconProvider, Resources resources, boolean nightVision, EtaModel maneuvers, AlertTypeList warningTypeList, RoutePlanner planner, FilterSet warningSink) {
		super(resources, planner, routeTypeList, maneuvers, route, iconProvider, warningTypeList, nightVision, context);
		this.warningSink = warningSink;
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.route_car;
	}
	
	/**
	 * Adds the parkings item first and, while the parkings-route tutorial is still pending for
	 * this context, a tutorial hint after it.
	 */
	@Override
	public void getViewType() {
		this.items.add(new ParkingsManeuverItem());
		
		if (TutorialHelper.isTutorialPending(TutorialHelper.TutorialItem.PARKINGS_ROUTE, context)) {
			this.items.add(new TutorialHint(null, null));
		}
	}
	
	/**
	 * Always adds one double-icon item; a missing cost or fuel value leaves its text and icon null
	 * instead of dropping the item.
	 */
	@Override
	public void addExtraItems(RouteSummary summary) {
    Float costVal = summary.cost;
    String cost = null;
		if (costVal != null) {
			cost = FormatUtils.formatCurrency(costVal.floatValue(), resources);
		}
    
		Drawable costIcon = cost != null ? resources.getDrawable(R.drawable.pay_road) : null;
    Float fuelVal = summary.fuel;
    String fuel = null;
		if (fuelVal != null) {
			// Formats two decimals plus a litre suffix, so 6.5 becomes "6.50 l". String.format
			// uses the default locale, so the decimal separator may be a comma.
			fuel = String.format("%.02f", Float.valueOf(fuelVal.floatValue())) + " l";
		}
    
		Drawable fuelIcon = fuel != null ? resources.getDrawable(R.drawable.fuel) : null;
		
    DoubleIconManeuverItem doubleIcon = new DoubleIconManeuverItem(fuelIcon, fuel, costIcon, cost);
		items.add(doubleIcon);
	}
  
  /**
   * Builds one WarningEntry per group by summing counts and collecting one icon per warning type,
   * then adds a WarningsItem only when at least one group remains.
   */
  @Override
	public void addFooterItems(RouteSummary summary) {
    Map<Short, WarningsItem.WarningEntry> entries = new HashMap<Short, WarningsItem.WarningEntry>();
		ArrayList<WarningsItem.WarningEntry> filtered = new ArrayList<WarningsItem.WarningEntry>();

		// Warning types without a category each get their own negative group key.
		short ungroupedKey = -1;
		// Counts {10:2, 11:3, 12:1}, with types 10 and 11 in category 5 and type 12 uncategorized,
		// give group 5 with count 5 and two icons, and group -2 with count 1.
		for (Map.Entry<Integer, Integer> entry : summary.counts.entrySet()) {
      Integer entryTypeId = entry.getKey();
      AlertType type = vehicleProfile.findByTypeId(entryTypeId);
			Drawable icon = iconProvider.createDrawable(DrawableKey.ofLayered(entryTypeId.intValue(), IconType.WARNING));
      Short key;
			if (type.category != null) {
				key = type.category;
			} else {
				// The key is decremented before use, so the first uncategorized type gets -2 and
				// the next gets -3.
				ungroupedKey--;
				key = ungroupedKey;
			}

			if (entries.get(key) == null) {
				entries.put(key, new WarningsItem.WarningEntry());
			}

      WarningsItem.WarningEntry filterGroup = entries.get(key);
      filterGroup.count += entry.getValue().intValue();
      // Inserting at index 0 puts icons of later types first within a group, and type order
      // follows the counts map's iteration order.
      filterGroup.icons.add(0, icon);
		}

    ((RouteFilter) warningSink).filterCodes(entries.keySet());
    
    // Read after filterCodes, which receives the map's live key set view, so any keys it removes
    // also drop their groups here. HashMap gives the groups no fixed order.
    Set<Map.Entry<Short, WarningsItem.WarningEntry>> filteredEntries = entries.entrySet();
    for (Map.Entry<Short, WarningsItem.WarningEntry> entry : filteredEntries) {
      filtered.add(entry.getValue());
    }

		if (!filtered.isEmpty()) {
			items.add(new WarningsItem(filtered));
		}
	}
}
