package app.gcm;

import android.content.Context;

import com.welrira.WelriRa.R;

import app.request.CancelableTask;
import app.gcm2.ErrorResult;
import g.e.b.b.e.f;

import java.io.IOException;

import app.error.ResourceError;

public class GcmRegisterTask extends CancelableTask {

    public static final w.a.b LOG = w.a.c.a(GcmRegisterTask.class);
    public final Context context;
    public final String[] senderIds;

    public GcmRegisterTask(Context context, String... senderIds) {
        this.context = context;
        this.senderIds = senderIds;
    }

    /**
     * A nonzero code from the check aborts before the call below, and the ErrorResult keeps that
     * code next to the message.
     */
    @Override
    public Object execute3() throws ResourceError {
        int code = f.e(context);

        if (code != 0) {
            throw new ErrorResult(R.string.gcm_error, code);
        }

        try {
            return g.e.b.b.h.a.a(context)
                    .a(senderIds);
        } catch (IOException e) {
            LOG.d("GCM error", e);
            throw new ResourceError(R.string.gcm_error);
        }
    }
}
