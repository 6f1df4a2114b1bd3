/*
 * Requests activity recognition updates from Google Play services and has them delivered as
 * broadcasts. The constructor builds a GoogleApiClient with the ActivityRecognition API, registers
 * itself for connection callbacks, and starts connecting. Updates are requested only once
 * onConnected fires, every 1000 ms, through a PendingIntent that wraps the action Intent.
 * onDestroy removes those updates with a matching PendingIntent and detaches the callbacks before
 * it disconnects. Connection failure and suspension are only logged, and nothing here retries.
 */
package app.activity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.ActivityRecognition;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GoogleActivityRecognizer implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        ActivityRecognizer {
    public static final Logger LOG = LoggerFactory.getLogger(GoogleActivityRecognizer.class);

    public final Context context;

    public final Intent intent;
    public final GoogleApiClient apiClient;

    public GoogleActivityRecognizer(Context context) {
        this.context = context;
        // The same Intent builds both PendingIntents, so the one used for removal matches the one
        // used for the request.
        this.intent = new Intent("com.welrira.device.activity.recognition.action");

        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context);
        builder.addApi(ActivityRecognition.API);
        builder.addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this);
        builder.addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this);

        this.apiClient = builder.build();
        this.apiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        LOG.debug("Connection to apiClient failed. (onConnectionFailed) {}", connectionResult);
    }

    @Override
    public void onConnectionSuspended(int i) {
        LOG.debug("Connection to apiClient suspended. (onConnectionSuspended)");
    }

    @Override
    public void onConnected(Bundle bundle) {
        if (apiClient != null) {
            // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent for this
            // Intent instead of creating another.
            PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // 1000L is the requested detection interval in milliseconds.
            ActivityRecognition.ActivityRecognitionApi.requestActivityUpdates(apiClient, 1000L, pi);
        }
    }

    @Override
    public void onDestroy() {
        if (apiClient != null) {
            // The withdrawal steps run only when isConnected() is true. disconnect() runs in either case.
            if (apiClient.isConnected()) {
                PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                ActivityRecognition.ActivityRecognitionApi.removeActivityUpdates(apiClient, pi);
                apiClient.unregisterConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this);
                apiClient.unregisterConnectionFailedListener(this);
            }
            apiClient.disconnect();
        }
    }
}
