package app.listing;

import app.error.ResourceError;
import app.job.JobListener;
import app.request.OperationsRequest;
import game.response.messages.OperationsResponse;

/**
 * Listens to the favorite-location changes a screen sends when it pauses. The screen is gone from
 * the front by then, so the outcome is only logged.
 */
public class PauseListener implements JobListener<OperationsResponse, OperationsRequest> {

    public final BaseActivity activity;

    public PauseListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(OperationsRequest request, OperationsResponse response) {
        activity.logger.debug("Location changes sent on pause of {}", activity);
    }

    @Override
    public void onError(OperationsRequest request, ResourceError error) {
        activity.logger.warn("Location changes not sent on pause of {}: {}", activity, error);
    }

    @Override
    public void onCanceled(OperationsRequest request) {
        activity.logger.debug("Sending location changes canceled on pause of {}", activity);
    }
}
