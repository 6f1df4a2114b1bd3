/*
 * Keeps the type id resolved from the latest route event's request and clears it to null on reset.
 * The field is volatile, so a value written in one callback thread is visible to readers on other
 * threads.
 */
package app.graphics;

import app.gps.LocationHistory;
import app.manager.AlternativeRoute;
import app.map.listener.MapListener;
import app.util.RouteFlag;

public class ViewStateHolder implements LocationHistory.LocationHistoryListener, MapListener {
    
    public volatile Integer selectedId;

    @Override
    public void onRouteEvent(AlternativeRoute conclusion, RouteFlag flag) {
        this.selectedId = conclusion.routeRequest.resolveTypeId();
    }

    @Override
    public void onReset2() {
        this.selectedId = null;
    }
}
