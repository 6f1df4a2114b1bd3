package app.routes.actions;

import app.model2.RouteRequest;
import app.model2.WebplannerRouteDeclaration;
import app.ui2.WebTripAction;

import java.util.UUID;

/**
 * The pending action of a web trip offered by RouteActionController.showWebTripDialog: the trip,
 * its route with resolved points, and the controller the dialog's choices go back to.
 */
public final class WebTripHandler extends WebTripAction {
    public final RouteActionController controller;
    public final WebplannerRouteDeclaration webTrip;
    public final RouteRequest route;

    public WebTripHandler(RouteActionController controller, WebplannerRouteDeclaration webTrip, RouteRequest route) {
        this.controller = controller;
        this.webTrip = webTrip;
        this.route = route;
    }

    @Override
    public UUID addWebTrip() {
        return controller.tripManager.addRoute(webTrip.name, route, true);
    }
}
