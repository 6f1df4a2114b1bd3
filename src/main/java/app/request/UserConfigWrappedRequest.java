/*
 * Wraps a UserConfigRequest built from a client config and one key/value pair, expects a
 * UserConfigResponse, and passes null as the third WrappedRequest argument.
 */
package app.request;

import app.model2.ClientConfig;
import app.server.request.UserConfigRequest;
import game.response.messages.UserConfigResponse;

public class UserConfigWrappedRequest extends WrappedRequest<UserConfigResponse> {
    public UserConfigWrappedRequest(ClientConfig config, String key, String value) {
        super(new UserConfigRequest(config, key, value), UserConfigResponse.class, null);
    }
}
