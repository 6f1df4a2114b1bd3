/*
 * Listens to position-update jobs for a ShareLocationManager2 and stops its location sharing when
 * the server answers with one particular error code.
 */
package app.location.sharing;

import app.error.RemoteServiceError;
import app.error.ResourceError;
import app.job.JobResultAdapter;
import app.request.CancelableTask;
import game.response.messages.ErrorResponse;

public final class PositionUpdateListener extends app.job.JobResultAdapter {
    /**
     * The manager whose sharing is stopped on remote error 69.
     */
    public final ShareLocationManager2 owner;
    
    public PositionUpdateListener(@org.jetbrains.annotations.NotNull()
    ShareLocationManager2 owner) {
        super();
        this.owner = owner;
    }
    
    /**
     * The result is not read, so a success leaves sharing running.
     */
    @java.lang.Override()
    public void handleResult(@org.jetbrains.annotations.NotNull()
    CancelableTask job, @org.jetbrains.annotations.NotNull()
    java.lang.Object result) {
        ShareLocationManager2.getTag();
    }
    
    @java.lang.Override()
    public void handleError(@org.jetbrains.annotations.NotNull()
    CancelableTask job, @org.jetbrains.annotations.Nullable()
    ResourceError e) {
        ShareLocationManager2.getTag();
        String message = "position update failed " + e;
        // printStackTrace writes to standard error; nothing else is logged here.
        if (e != null) {
            e.printStackTrace();
        }
        if (e instanceof RemoteServiceError) {
            ErrorResponse response = ((RemoteServiceError) e).detail;
            // Only remote error code 69 ends sharing, by stopping the manager's sharing. A
            // null error fails the instanceof check and only the message is built.
            if ((short) response.getErrno() == 69) {
                this.owner.stopSharingLocation();
            }
        }
    }
}
