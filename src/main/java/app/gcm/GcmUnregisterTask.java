/*
 * Unregisters the device from Google Cloud Messaging as a cancelable task with no result value. It
 * makes the same Play services check as registration, failing with an ErrorResult that keeps the
 * status code, and turns an IOException from unregister into a logged ResourceError.
 */
package app.gcm;

import android.content.Context;

import com.welrira.WelriRa.R;

import app.request.CancelableTask;
import app.gcm2.ErrorResult;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

import app.error.ResourceError;

public class GcmUnregisterTask extends CancelableTask<Void> {

    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(GcmUnregisterTask.class);
    public final Context context;

    public GcmUnregisterTask(Context context) {
        this.context = context;
    }

    @Override
    public Void execute3() throws ResourceError {
        int code = GooglePlayServicesUtilLight.isGooglePlayServicesAvailable(context);

        if (code != 0) {
            throw new ErrorResult(R.string.gcm_error, code);
        }

        try {
            GoogleCloudMessaging.getInstance(context).unregister();
            // Void has no instance, so null is the only value this task can return on success.
            return null;
        } catch (IOException e) {
            LOG.error("GCM error", e);
            throw new ResourceError(R.string.gcm_error);
        }
    }

}
