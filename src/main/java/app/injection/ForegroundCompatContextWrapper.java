/*
 * Wraps a Context so that starting a service picks startForegroundService or the plain
 * startService depending on the platform level. Every other Context call passes through
 * ContextWrapper to the wrapped context unchanged.
 */
package app.injection;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;

public final class ForegroundCompatContextWrapper extends ContextWrapper {

    public ForegroundCompatContextWrapper(Context context) {
        super(context);
    }

    @Override
    public ComponentName startService(Intent service) {
        // From API 26 on, services are started as foreground services
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? super.startService(service) : startForegroundService(service);
    }
}
