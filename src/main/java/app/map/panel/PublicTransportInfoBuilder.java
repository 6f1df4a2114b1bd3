/*
 * Builds the info rows for a public-transport route on top of RouteItemBuilder. The base summary
 * row is followed by optional rows for line names, trip cost, stop count and changes. Each of
 * these rows is added only when its value is non-blank or positive. The extra, via, footer and
 * view-type hooks are empty overrides, so this builder adds nothing there, and onRouteLoaded adds
 * a provider row from the summary name.
 */
package app.map.panel;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.welrira.WelriRa.R;
import com.welrira.services.navigation.RouteSummary;
import com.welrira.ui.graphics.DrawableKey;

import app.ar.ui.DrawableItem;
import app.data.RoutePlanner;
import app.graphics.DrawableFactory;
import app.manager.AlternativeRoute;
import app.model2.AlertTypeList;
import app.model2.RouteRequest;
import app.model2.RouteType;
import app.model2.RouteTypeList;
import app.util.FormatUtils;

public class PublicTransportInfoBuilder extends RouteItemBuilder {

    public PublicTransportInfoBuilder(Context context, AlternativeRoute alternative, RouteTypeList types,
                                      DrawableFactory drawableFactory, Resources resources, boolean is24h,
                                      EtaModel eta, AlertTypeList travel, RoutePlanner routePlanner) {
        super(resources, routePlanner, types, eta, alternative, drawableFactory, travel, is24h, context);
    }

    @Override
    public void addExtraItems(RouteSummary summary) {
    }

    @Override
    public void addSummaryItem(RouteRequest request, RouteSummary summary) {
        // Calls the base first so its summary row comes before the transit rows.
        super.addSummaryItem(request, summary);
        // These rows are read from routeState.summary, not from the summary argument.
        final RouteSummary routeSummary = routeState.summary;
        // Joins the street names with commas, e.g. ["12", "A"] gives "12,A"; a blank result adds
        // no row.
        final String lines = TextUtils.join(",", routeSummary.streetNames);
        if (FormatUtils.isNotBlank((CharSequence) lines)) {
            items.add(new DrawableItem(resources.getString(R.string.pto_lines_list), lines, iconProvider.createDrawable(DrawableKey.ofResource(R.drawable.lines))));
        }

        final Float cost = routeSummary.cost;
        // A null, zero or negative cost adds no row, and a positive cost is formatted with
        // FormatUtils.formatCurrency.
        if (cost != null && cost > 0) {
            items.add(new DrawableItem(resources.getString(R.string.trip_cost), FormatUtils.formatCurrency(cost.floatValue(), resources), iconProvider.createDrawable(DrawableKey.ofResource(R.drawable.ticket))));
        }

        final Integer stops = routeSummary.stops;
        if (stops != null && stops > 0) {
            items.add(new DrawableItem(resources.getString(R.string.pto_stops), stops.toString(), iconProvider.createDrawable(DrawableKey.ofResource(R.drawable.bus_stops))));
        }

        // The change count comes from getStopCount(), which is separate from the stops field used
        // above.
        final Integer changes = routeSummary.getStopCount();
        if (changes != null && changes > 0) {
            items.add(new DrawableItem(resources.getString(R.string.pto_changes), changes.toString(), iconProvider.createDrawable(DrawableKey.ofResource(R.drawable.transport))));
        }
    }

    @Override
    public void addViaItem(RouteSummary summary, RouteType type) {
    }

    @Override
    public void onRouteLoaded(RouteSummary summary) {
        // Only a non-blank name produces a row, and that row has no icon.
        String name = summary.name;
        if (FormatUtils.isNotBlank((CharSequence) name)) {
            items.add(new DrawableItem(resources.getString(R.string.specific_s_map_os_provider), name, null));
        }
    }

    @Override
    public void addFooterItems(RouteSummary summary) {
    }

    @Override
    public void getViewType() {
    }

    @Override
    public int getIconResId() {
        return R.drawable.route_public_transport;
    }
}
