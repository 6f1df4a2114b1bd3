/*
 * Shares a favourite location by wrapping it in a FavoriteLocationRequest. The parent then shares
 * the result through a plain chooser, since expectResults stays false. The handler attaches to its
 * activity in the constructor, so safe runs blocks at once.
 */
package app.location.sharing;

import app.job.JobExecutor;
import app.listing.BaseActivity;
import app.model2.FavoriteLocation;
import app.request.FavoriteLocationRequest;

public final class SimpleShareHandler extends app.location.sharing.AbstractEncodingTokenHandler<app.model2.FavoriteLocation, app.request.FavoriteLocationRequest> {
    
    public SimpleShareHandler(@org.jetbrains.annotations.NotNull()
    BaseActivity activity) {
        super(activity, jobExecutorOf(activity));
        connectToActivity(activity);
    }
    
    private static JobExecutor jobExecutorOf(BaseActivity activity) {
        // Without a bound context service the executor is null, and requestEncodeToken then
        // executes no job.
        return activity.getTaskHost();
    }
    
    @java.lang.Override()
    public FavoriteLocationRequest onAttach(FavoriteLocation param) {
        // Each call wraps the given location in a new request.
        return new FavoriteLocationRequest(param);
    }
}
