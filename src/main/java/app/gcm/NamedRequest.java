/*
 * Wraps an IdTypeRequest built from a name and an optional id into an API request whose reply is
 * parsed as IdTypeResponse; the one-argument constructor sends a null id.
 */
package app.gcm;

import app.request.ApiRequest;
import app.server.request.IdTypeRequest;
import game.response.messages.IdTypeResponse;

public class NamedRequest extends ApiRequest<IdTypeResponse> {
    public NamedRequest(String name) {
        super(new IdTypeRequest(name, null), IdTypeResponse.class);
    }

    public NamedRequest(String name, Integer id) {
        super(new IdTypeRequest(name, id), IdTypeResponse.class);
    }
}
