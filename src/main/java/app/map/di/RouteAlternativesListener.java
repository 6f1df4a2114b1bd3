/*
 * Callback contract for route alternatives. Selection and the availability check each take the
 * alternative's info plus a HashWrapper; route requests take a RouteRequest.
 */
package app.map.di;

import com.welrira.services.navigation.RouteAlternativesInfo;

import app.model2.HashWrapper;
import app.model2.RouteRequest;

public interface RouteAlternativesListener {
    void onAlternativeSelected(RouteAlternativesInfo info, HashWrapper wrapper);

    void onRouteRequested(RouteRequest request);

    boolean isAlternativeAvailable(RouteAlternativesInfo info, HashWrapper wrapper);
}
