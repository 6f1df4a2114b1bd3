package com.welrira.ui.activity.menus.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.welrira.net.protocol.objects.StoredTrip;

/**
 * A trip picked in the debug list of stored trips shows what is stored for it.
 */
final class StoredTripClickListener implements DialogInterface.OnClickListener {

    private final SettingsDebugActivity activity;

    private final StoredTripsAdapter adapter;

    StoredTripClickListener(final SettingsDebugActivity activity, final StoredTripsAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final StoredTrip trip = this.adapter.getItem(which);
        new AlertDialog.Builder(this.activity).setTitle(trip.toString())
                .setMessage(trip.declaration.toJsonObject().toString()).show();
    }
}
