package app.request;

import game.response.messages.SettingsResponse;

/**
 * Fetches the settings reply, which carries the try-or-buy prompt messages. The request packet has
 * no attributes, so one instance can be sent again and again.
 */
public class SettingsRequest extends WrappedRequest<SettingsResponse> {

    public SettingsRequest() {
        super(new app.server.request.SettingsRequest(), SettingsResponse.class, null);
    }
}
