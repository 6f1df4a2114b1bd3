package app.gcm;

import android.content.Context;

import com.welrira.WelriRa.R;

import app.request.CancelableTask;
import app.gcm2.ErrorResult;
import g.e.b.b.e.f;

import java.io.IOException;

import app.error.ResourceError;

public class GcmUnregisterTask extends CancelableTask {

    public static final w.a.b LOG = w.a.c.a(GcmUnregisterTask.class);
    public final Context context;

    public GcmUnregisterTask(Context context) {
        this.context = context;
    }

    /**
     * Same gate as registration: a nonzero code throws ErrorResult with that code.
     */
    @Override
    public Object execute3() throws ResourceError {
        int code = f.e(context);

        if (code != 0) {
            throw new ErrorResult(R.string.gcm_error, code);
        }

        try {
            g.e.b.b.h.a.a(context).a();
            // Success yields no value, so callers learn only of failure, through the exceptions.
            return null;
        } catch (IOException e) {
            LOG.d("GCM error", e);
            throw new ResourceError(R.string.gcm_error);
        }
    }

}
