/*
 * Shows a pick list of public transport stops and hands the chosen one back to the caller.
 * createIntent packs an order list under "params". Once the service binds, each order becomes a
 * row with its stop name, formatted stop time and a boarding icon for its vehicle type. Tapping a
 * row ends the screen with RESULT_OK and a "result.location" extra, which getResultLocation
 * unpacks as a Waypoint.
 */
package com.welrira.ui.activity.misc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.utils.DataChunkParcelable;
import com.welrira.view.ScreenTitle;

import app.util.FormatUtils;
import app.main.ui.screens.listing.ListingActivity;
import app.ar.ui.DefaultManeuverItem;
import app.ar.ui.ManeuverItem;
import app.ar.ui.ManeuverListAdapter;
import app.model2.PublicTransportOrder;
import app.model2.PublicTransportOrderList;
import app.model2.PublicTransportStop;
import app.model2.Waypoint;
import app.geo2.LocationPoint;

public class ManoeuvresPTOStopsActivity extends ListingActivity {

    /**
     * Counterpart of onListItemClick: both use the "result.location" key, so renaming one without
     * the other breaks the round trip.
     */
    public static Waypoint getResultLocation(Intent data) {
        return Waypoint.fromPacket(DataChunkParcelable.fromIntent(data, "result.location"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.simple_list);
    }

    @Override
    public void onServiceReady(boolean justBound, ContextService service) {
        super.onServiceReady(justBound, service);

        // The list is built only on the first bind; later rebinds keep the adapter already set.
        if (justBound) {
            ScreenTitle screenTitle = (ScreenTitle) findViewById(R.id.screen_title);
            screenTitle.setCaption(R.string.pto_stops_list);

            // Marks the first pass of the loop. With an empty order list it stays true, and the
            // caption keeps the plain string set above.
            boolean empty = true;

            PublicTransportOrderList published = PublicTransportOrderList.parse(DataChunkParcelable.fromIntent(getIntent(), "params"));
            ArrayAdapter<ManeuverItem> adapter = new ManeuverListAdapter(this, R.layout.points_list_item);

            for (PublicTransportOrder pto : published) {
                // The title takes the line name of the first entry only
                if (empty) {
                    screenTitle.setCaption(getString(R.string.pto_stops_list) + " " + pto.lineName);
                    empty = false;
                }

                PublicTransportStop stop = pto.stop;

                // Each row pairs the stop name and stop time with a waypoint built from the
                // order's location, so rows follow the orders one to one in iteration order.
                adapter.add(new DefaultManeuverItem(
                        stop.name,
                        null,
                        new Waypoint(new LocationPoint(pto.location, null), null),
                        RouteDescriptionAndTurnsActivity.buildActionDrawable(pto.vehicleType, R.drawable.get_in, service.getDrawableFactory()),
                        FormatUtils.formatTime(stop.time),
                        false
                ));
            }

            setAdapter(adapter);
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // The cast holds because the adapter built in onServiceReady holds only
        // DefaultManeuverItem entries.
        DefaultManeuverItem item = (DefaultManeuverItem) l.getAdapter().getItem(position);

        setResult(Activity.RESULT_OK, new Intent().putExtra("result.location", DataChunkParcelable.wrap(item.sign)));
        finish();
    }

    /**
     * The "params" key must match the one onServiceReady reads back with
     * PublicTransportOrderList.parse.
     */
    public static Intent createIntent(Context context, PublicTransportOrderList pto) {
        return new Intent(context, ManoeuvresPTOStopsActivity.class).putExtra("params", DataChunkParcelable.wrap(pto));
    }
}
