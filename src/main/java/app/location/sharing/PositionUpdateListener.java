package app.location.sharing;

import app.error.RemoteServiceError;
import app.error.ResourceError;
import app.job.JobResultAdapter;
import app.request.CancelableTask;
import game.response.messages.ErrorResponse;

/**
 * Listener for position-update jobs. Successful results only touch the logger.
 */
public final class PositionUpdateListener extends app.job.JobResultAdapter {
    public final ShareListener owner;
    
    public PositionUpdateListener(@org.jetbrains.annotations.NotNull()
    ShareListener owner) {
        super();
        this.owner = owner;
    }
    
    @java.lang.Override()
    public void onJobResult(@org.jetbrains.annotations.NotNull()
    CancelableTask job, @org.jetbrains.annotations.NotNull()
    java.lang.Object result) {
        ShareLocationService.getLogger();
    }
    
    @java.lang.Override()
    public void handleError(@org.jetbrains.annotations.NotNull()
    CancelableTask job, @org.jetbrains.annotations.Nullable()
    ResourceError e) {
        ShareLocationService.getLogger();
        String message = "position update failed " + e;
        if (e != null) {
            e.printStackTrace();
        }
        if (e instanceof RemoteServiceError) {
            ErrorResponse response = ((RemoteServiceError) e).response;
            // Only remote error code 69 ends sharing, through the service's rejection callback. A
            // null error fails the instanceof check and only the message is built.
            if ((short) response.getCode() == 69) {
                this.owner.service.onSharingRejected();
            }
        }
    }
}
