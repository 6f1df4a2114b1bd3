package app.request;

import app.json.JsonObject;
import app.net.transport.Packet;
import app.server.request.NicknameProposalsRequest;
import game.response.messages.ProposalsResponse;

/**
 * Asks for nickname proposals for the email. The reply carries "nickname" when the asked one is
 * free (or one is proposed for an empty ask), else "proposals".
 */
public class NicknameRequest extends WrappedRequest<ProposalsResponse> {

    public final String email;
    public final String nickname;

    public NicknameRequest(String email, String nickname) {
        super(createPacket(email, nickname), ProposalsResponse.class, null);
        this.email = email;
        this.nickname = nickname;
    }

    private static Packet createPacket(String email, String nickname) {
        NicknameProposalsRequest packet = new NicknameProposalsRequest();

        JsonObject attrs = packet.getDefaultAttribute();
        attrs.put("email", email);
        if (nickname != null) {
            attrs.put("nickname", nickname);
        }

        return packet;
    }
}
