package app.activity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import w.a.Logger;
import w.a.LoggerFactory;

/**
 * Builds its API client in the constructor. Once called back with a Bundle, it requests
 * recognition updates delivered as broadcasts of a fixed intent.
 */
public class GoogleActivityRecognizer implements g.e.b.b.e.k.e.b, g.e.b.b.e.k.e.c,
        ActivityRecognizer {
    public static final Logger LOG = LoggerFactory.a(GoogleActivityRecognizer.class);

    public final Context context;

    public final Intent intent;
    public final g.e.b.b.e.k.e apiClient;

    public GoogleActivityRecognizer(Context context) {
        this.context = context;
        this.intent = new Intent("com.welrira.device.activity.recognition.action");

        g.e.b.b.e.k.e.a builder = new g.e.b.b.e.k.e.a(context);
        builder.a(g.e.b.b.k.a.c);
        builder.a((g.e.b.b.e.k.e.b) this);
        builder.a((g.e.b.b.e.k.e.c) this);

        this.apiClient = builder.a();
        this.apiClient.c();
    }

    @Override
    public void a(ConnectionResult connectionResult) {
        LOG.b("Connection to apiClient failed. (onConnectionFailed) {}", connectionResult);
    }

    @Override
    public void b(int i) {
        LOG.b("Connection to apiClient suspended. (onConnectionSuspended)");
    }

    @Override
    public void c(Bundle bundle) {
        if (apiClient != null) {
            // Request code 0, the same intent and FLAG_UPDATE_CURRENT yield a matching
            // PendingIntent. onDestroy relies on this to withdraw the same request.
            PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Passes 1000L together with the broadcast PendingIntent built above.
            g.e.b.b.k.a.d.a(apiClient, 1000L, pi);
        }
    }

    @Override
    public void onDestroy() {
        if (apiClient != null) {
            // The withdrawal steps run only when g() is true. d() runs in either case.
            if (apiClient.g()) {
                PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                g.e.b.b.k.a.d.a(apiClient, pi);
                apiClient.a((g.e.b.b.e.k.e.b) this);
                apiClient.b(this);
            }
            apiClient.d();
        }
    }
}
