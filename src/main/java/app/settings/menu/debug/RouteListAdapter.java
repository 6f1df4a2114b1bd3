/*
 * Array adapter for the debug route list. Each row reuses the drop-down view for its position,
 * then fills in a web-trip marker, a title describing the route's waypoints, a subtitle of name
 * and last-touched time, and an icon for the transport mode.
 */
package app.settings.menu.debug;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.services.map.RouteRepresentation;
import com.welrira.ui.activity.menus.settings.SettingsDebugActivity;

import app.util.BundleFactory;

import java.util.Date;
import java.util.List;

public class RouteListAdapter extends ArrayAdapter<RouteRepresentation> {
    public final SettingsDebugActivity activity;

    /**
     * The ints are passed unchanged to ArrayAdapter as the row layout resource and the text view
     * id within it.
     */
    public RouteListAdapter(SettingsDebugActivity settingsDebugActivity, Context context, int n, int n2, List<RouteRepresentation> list) {
        super(context, n, n2, list);
        this.activity = settingsDebugActivity;
    }

    @Override
    public View getView(int n, View view, ViewGroup viewGroup) {
        RouteRepresentation routeRepresentation = this.getItem(n);
        if (routeRepresentation == null) {
            return null;
        }
        // Delegating to getDropDownView makes the closed and opened rows use the same layout and
        // view recycling.
        View dropDownView = this.getDropDownView(n, view, viewGroup);
        String string = routeRepresentation.getName();
        // 0 and 4 are View.VISIBLE and View.INVISIBLE. INVISIBLE keeps the marker's space, so
        // titles line up whether or not a row is a web trip.
        dropDownView.findViewById(R.id.route_webtrip).setVisibility(routeRepresentation.isWebTrip() ? 0 : 4);
        ((TextView)dropDownView.findViewById(R.id.route_item_title)).setText(SettingsDebugActivity.describeWaypoints(this.activity, routeRepresentation.getDeclaration(), this.activity.getContextService().getRouteState().current.waypoints));
        StringBuilder builder = new StringBuilder();
        // A name "Home" contributes "Home; " before the timestamp. A null name leaves only the
        // timestamp, and a null date leaves only the "Home; " part.
        builder.append(string == null ? "" : BundleFactory.concat(string, "; "));
        Date lastTouched = routeRepresentation.getLastTouched();
        if (lastTouched != null) {
            // Formatted as day-month-year and 24-hour time to the second.
            builder.append(DateFormat.format("dd-MM-yyyy HH:mm:ss", lastTouched));
        }
        ((TextView)dropDownView.findViewById(R.id.route_item_subtitle)).setText(builder.toString());
        int transportMode = routeRepresentation.getDeclaration().transportMode;
        // The car icon is the default for any mode the switch does not match, including unknown
        // values.
        int n2 = R.drawable.route_car;
        // Mode 4 picks the bike icon, 3 public transport and 2 pedestrian; each case breaks, so
        // only one icon is chosen.
        switch (transportMode) {
            case 4: {
                n2 = R.drawable.route_bike;
                break;
            }
            case 3: {
                n2 = R.drawable.route_public_transport;
                break;
            }
            case 2: {
                n2 = R.drawable.route_pedestrian;
                break;
            }
            default: {
                break;
            }
        }
        dropDownView.findViewById(R.id.route_item_kind).setBackgroundResource(n2);
        return dropDownView;
    }
}
