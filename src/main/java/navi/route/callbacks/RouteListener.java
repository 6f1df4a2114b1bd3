/*
 * Single callback receiving an updated AlternativeRoute with a RouteFlag.
 */
package navi.route.callbacks;

import app.manager.AlternativeRoute;
import app.util.RouteFlag;

public interface RouteListener {
    void notifyRouteUpdate(AlternativeRoute plan, RouteFlag mark);
}
