package app.request;

import app.net.transport.Packet;
import app.server.request.ServerRequest;
import game.response.messages.PlaceResponse;

/**
 * Resolves the token of a share link. The reply's "token.type" says what the link shares: 1 a
 * location ("landmark.wrapper"), 2 a page to display ("display.location.url").
 */
public final class TokenRequest extends ApiRequest<PlaceResponse> {
    public final String token;

    public TokenRequest(String token) {
        super(createPacket(token), PlaceResponse.class);
        this.token = token;
    }

    private static Packet createPacket(String token) {
        ServerRequest packet = new ServerRequest();
        packet.getDefaultAttribute().values.put("token", token);
        return packet;
    }
}
