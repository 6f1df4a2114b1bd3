/*
 * Job that passes the session it runs on to the NavigationController's onUserDataLoaded and
 * returns null. It sends nothing itself.
 */
package app.request;

import app.core.service.NavigationController;
import app.network.session.Session;

public class ResultForwarder extends JobRequest {
  public final NavigationController listener;

  public ResultForwarder(NavigationController listener) {
    super(null);
    this.listener = listener;
  }

  @Override
  public Object execute(Session connection) {
    listener.onUserDataLoaded(connection);
    return null;
  }
}
