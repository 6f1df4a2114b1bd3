package app.request;

import app.server.request.NotificationRequest;
import game.response.messages.NotificationResponse;

/**
 * Fetches the notification that a "new_notify" push announced; the request carries no attributes
 * and the reply holds the notification under "not".
 */
public class DefaultRequest extends ApiRequest<NotificationResponse> {
    public DefaultRequest() {
        super(new NotificationRequest(), NotificationResponse.class);
    }
}
