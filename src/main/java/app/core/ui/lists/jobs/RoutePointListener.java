package app.core.ui.lists.jobs;

import app.job.ResultListenerAdapter;
import app.request.RouteRequest2;
import game.response.messages.RouteResponse;

/**
 * Listens for the route to a listed point: a loaded route is handed to onLoaded, and every end of
 * the request (result, error or cancel) reaches onChanged.
 */
public abstract class RoutePointListener extends ResultListenerAdapter<RouteResponse, RouteRequest2> {

    @Override
    public void onResult(RouteRequest2 request, RouteResponse resultValue) {
        onLoaded(request);
        super.onResult(request, resultValue);
    }

    public abstract void onLoaded(RouteRequest2 request);
}
