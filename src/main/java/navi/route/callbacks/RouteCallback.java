/*
 * Combines route-update callbacks with job and session listener roles in one type.
 */
package navi.route.callbacks;

import app.job.JobListener;
import app.net.transport.SessionListener;
import app.request.CancelableTask;

public interface RouteCallback
        extends RouteListener, JobListener<Void, CancelableTask<Void>>, SessionListener {
}
