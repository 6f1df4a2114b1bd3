/*
 * Registers the device with Google Cloud Messaging for the given sender ids and returns the
 * registration id, run as a CancelableTask. Google Play services availability is checked first,
 * and an IOException from registration is logged and rethrown as a ResourceError carrying the GCM
 * error message.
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

public class GcmRegisterTask extends CancelableTask<String> {

    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(GcmRegisterTask.class);
    public final Context context;
    public final String[] senderIds;

    public GcmRegisterTask(Context context, String... senderIds) {
        this.context = context;
        this.senderIds = senderIds;
    }

    @Override
    public String execute3() throws ResourceError {
        int code = GooglePlayServicesUtilLight.isGooglePlayServicesAvailable(context);

        // 0 is the availability success status; any other status code is kept in the ErrorResult
        // next to the message resource.
        if (code != 0) {
            throw new ErrorResult(R.string.gcm_error, code);
        }

        try {
            return GoogleCloudMessaging.getInstance(context)
                    .register(senderIds);
        } catch (IOException e) {
            LOG.error("GCM error", e);
            throw new ResourceError(R.string.gcm_error);
        }
    }
}
