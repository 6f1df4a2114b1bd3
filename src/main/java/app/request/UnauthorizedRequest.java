package app.request;

import app.json.JsonObject;
import app.model2.ClientConfig;
import app.net.transport.Packet;
import app.server.request.NicknameCheckRequest;
import game.response.messages.NicknameResponse;

/**
 * Asks, without a session, whether an account exists for the email and whether the nickname is
 * free. The reply carries "exist.account", and either "nickname" (free, or proposed when none was
 * asked about) or "proposals".
 */
public class UnauthorizedRequest extends SessionlessRequest<NicknameResponse> {

    /**
     * The party the lookup is made for.
     */
    public interface NicknameValidator {
    }

    public final String email;
    public final String nickname;
    public final NicknameValidator validator;

    public UnauthorizedRequest(String email, String nickname, ClientConfig clientConfig, NicknameValidator validator) {
        super(createPacket(email, nickname, clientConfig), NicknameResponse.class, null);
        this.email = email;
        this.nickname = nickname;
        this.validator = validator;
    }

    /**
     * A null nickname is left out, so only the account is looked up.
     */
    private static Packet createPacket(String email, String nickname, ClientConfig clientConfig) {
        if (clientConfig == null) {
            throw new IllegalArgumentException("UnauthorizedRequest requires clientConfig!");
        }
        NicknameCheckRequest packet = new NicknameCheckRequest();

        JsonObject attrs = packet.getDefaultAttribute();
        attrs.putObject("client.config", clientConfig);
        attrs.put("email", email);
        if (nickname != null) {
            attrs.put("nickname", nickname);
        }

        return packet;
    }
}
