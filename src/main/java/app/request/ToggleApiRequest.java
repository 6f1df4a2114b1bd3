/*
 * Sends a new ToggleRequest and parses the reply as ToggleResponse.
 */
package app.request;

import app.server.request.ToggleRequest;
import game.response.messages.ToggleResponse;

public class ToggleApiRequest extends ApiRequest<ToggleResponse> {
    public ToggleApiRequest() {
        super(new ToggleRequest(), ToggleResponse.class);
    }
}
