/*
 * Records in persistent preferences that the user's GPS server agreement was acknowledged once a
 * notification request succeeds. Errors are ignored, so the flag keeps whatever value it had.
 */
package app.core.service;

import app.error.ResourceError;
import app.job.JobResultAdapter;
import app.preferences.AppPreference;
import app.request.CancelableTask;
import game.response.messages.NotificationResponse;

public class UserAgreementHandler extends JobResultAdapter {

  public final NavigationSession session;

  public UserAgreementHandler(final NavigationSession settings) {
    super();

    this.session = settings;
  }

  @Override
  public void handleResult(final CancelableTask request, final Object result) {
    // The result must be a NotificationResponse. Any other type throws ClassCastException before
    // the flag is written.
    NotificationResponse response = (NotificationResponse) result;
    session.preferences.putBoolean(AppPreference.USER_AGREED_FOR_GPS_SERVER_ACK, true);
  }

  @Override
  public void handleError(final CancelableTask request, final ResourceError error) {

  }

}
