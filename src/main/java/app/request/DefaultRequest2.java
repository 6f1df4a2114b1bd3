/*
 * Profile request whose packet is either a ProfileRequest built with null or one supplied by the
 * caller, optionally with a cancel listener. The reply is always parsed as a ProfileResponse.
 */
package app.request;

import app.net.transport.Packet;
import app.server.request.ProfileRequest;
import game.response.messages.ProfileResponse;

public class DefaultRequest2 extends ApiRequest<ProfileResponse> {
    public DefaultRequest2() {
        super(new ProfileRequest(null), ProfileResponse.class, null);
    }

    public DefaultRequest2(Packet packet) {
        super(packet, ProfileResponse.class, null);
    }

    public DefaultRequest2(Packet packet, CancelListener cancelListener) {
        super(packet, ProfileResponse.class, cancelListener);
    }
}
