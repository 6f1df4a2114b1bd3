/*
 * Names the in-app broadcast actions. Each constant's action string is a fixed prefix followed by
 * the constant's name, so CANCEL_JOB ends in ACTION_CANCEL_JOB. Intents and filters built from one
 * constant match each other, and createAllFilter matches every constant. The broadcast helpers
 * deliver only within the app process through LocalBroadcastManager.
 */
package app.core.service;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import android.support.v4.content.LocalBroadcastManager;

public enum ServiceAction {
    WEBTRIP_HANDLED,
    CLEANUP_SETTINGS,
    STORE_POINT,
    DELETE_POINT,
    REQUEST_TRAVEL_TIME,
    RESET_DRIVING_STATS,
    RESET_NETWORK_TRANSFER,
    UPDATE_SOUND_SETTINGS,
    KILL_ALL,
    QUERY_SURROUNDINGS_STATUS,
    QUERY_JOB_STATUS,
    CANCEL_JOB,
    ROAMING_HANDLED,
    POST_REGISTRATION,
    SERVICE_INITIALIZED,
    FAVORITE_LOCATION_UPDATED,
    FCM_TOKEN_UPDATED;
    public final String action;

    private ServiceAction() {
        // Computed once per constant when the enum initializes, so the strings stay fixed for the
        // process lifetime.
        this.action = "com.example.services.core.ACTION_" + this.name();
    }

    public static IntentFilter createAllFilter() {
        IntentFilter filter = new IntentFilter();
        ServiceAction[] actions = values();

        for (ServiceAction action : actions) {
            filter.addAction(action.action);
        }

        return filter;
    }

    public Intent createIntent() {
        return new Intent(this.action);
    }

    public IntentFilter createFilter() {
        return new IntentFilter(this.action);
    }

    public static void broadcastIntent(Context ctx, Intent intent) {
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
    }

    public void broadcast(Context ctx) {
        Intent intent = this.createIntent();
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
    }

}
