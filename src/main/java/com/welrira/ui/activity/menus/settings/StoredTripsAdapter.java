package com.welrira.ui.activity.menus.settings;

import android.widget.ArrayAdapter;

import com.welrira.net.protocol.objects.StoredTrip;
import com.welrira.services.context.ContextService;
import com.welrira.services.context.StoredTrips;

/**
 * Rows of the debug list of stored trips: each trip's name.
 */
final class StoredTripsAdapter extends ArrayAdapter<StoredTrip> {
    final StoredTrips storedTrips;

    StoredTripsAdapter(final SettingsDebugActivity activity, final ContextService service, final StoredTrip[] trips, final StoredTrips storedTrips) {
        super(activity, android.R.layout.simple_list_item_1, trips);
        this.storedTrips = storedTrips;
    }
}
