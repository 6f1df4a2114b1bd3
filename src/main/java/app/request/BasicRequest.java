/*
 * Sends a fresh DriveSessionRequest and parses the reply as DriveSessionResponse.
 */
package app.request;

import app.server.request.DriveSessionRequest;
import game.response.messages.DriveSessionResponse;

public class BasicRequest extends ApiRequest<DriveSessionResponse> {
    public BasicRequest() {
        super(new DriveSessionRequest(), DriveSessionResponse.class);
    }
}
