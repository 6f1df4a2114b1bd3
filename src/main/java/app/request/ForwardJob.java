/*
 * After JobRequest has authorized the session, this job passes that session to the controller's
 * onUserDataLoaded and returns null.
 */
package app.request;

import app.network.session.Session;
import app.core.service.NavigationController;

public class ForwardJob extends JobRequest {
    public final NavigationController handler;

    public ForwardJob(NavigationController handler) {
        // No cancel listener is attached.
        super(null);
        this.handler = handler;
    }

    @Override
    public Object execute(Session session) {
        handler.onUserDataLoaded(session);
        return null;
    }
}
