/*
 * Callback that receives the result of a service-time dialog, given the dialog type and a result
 * object.
 */
package app.ar.ui;

import com.welrira.ui.activity.misc.ServiceTimeDialogLauncherActivity;

public interface ServiceTimeCallback {
    public abstract void onServiceTimeResult(
            ServiceTimeDialogLauncherActivity.ServiceTimeDialogType serviceTimeDialogType2, Object object);
}
