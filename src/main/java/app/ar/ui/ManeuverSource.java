/*
 * Joins the route listener and the PlaceRequest job listener into one type, which ManeuverLoader
 * implements.
 */
package app.ar.ui;

import app.job.JobListener;
import app.request.PlaceRequest;
import game.response.messages.LocationDescriptorResponse;
import navi.route.callbacks.RouteListener;

public interface ManeuverSource extends RouteListener, JobListener<LocationDescriptorResponse, PlaceRequest> {
}
