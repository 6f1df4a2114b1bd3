package app.ui2;

import app.job.JobListenerAdapter;
import app.manager.RouteAlternatives;
import app.request.CancelableTask;
import app.error.ResourceError;

/**
 * This class is notified about route request.
 */
public class NavigationEventListener extends JobListenerAdapter {

    public final AbstractMapController screen;

    public NavigationEventListener(final AbstractMapController screen) {
        this.screen = screen;
    }

    @Override
    public void onResult(CancelableTask task, Object result) {
        // The result must be RouteAlternatives. It is stored on the requester before the
        // alternatives are shown.
        final RouteAlternatives routeAlternatives = (RouteAlternatives) result;
        this.screen.routeRequester.setRouteAlternatives(routeAlternatives);
        this.screen.showAlternatives(true, routeAlternatives.info);
    }

    @Override
    public void onError(CancelableTask task, ResourceError error) {
        // The error becomes the selected status item, and notifyObservers lets observers display it.
        this.screen.statusModel.selectedItem = error;
        this.screen.statusModel.notifyObservers();
    }
}
