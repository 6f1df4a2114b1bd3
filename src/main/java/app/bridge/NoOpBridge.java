/*
 * Bridge implementation whose four callbacks ignore their inputs and only reject null for each
 * object parameter. BridgeLoader uses it when the library bridge class cannot be loaded or
 * instantiated.
 */
package app.bridge;

import android.app.Application;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpBridge implements Bridge {

    public void onMessage(Context context, RemoteMessage remoteMessage) {
        // A null argument makes the Intrinsics check throw with the parameter name; the throw null
        // after it keeps execution from ever continuing past a null.
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }

        if (remoteMessage == null) {
            Intrinsics.checkParameterIsNotNull(remoteMessage, "remoteMessage");
            throw null;
        }
    }

    public void onStart(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
    }

    public void onAppChanged(Application application, int mode, int current) {
        if (application == null) {
            Intrinsics.checkParameterIsNotNull(application, "application");
            throw null;
        }
    }

    public void onMsisdnChanged(Context context, String msisdn) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }

        if (msisdn == null) {
            Intrinsics.checkParameterIsNotNull(msisdn, "msisdn");
            throw null;
        }
    }
}
