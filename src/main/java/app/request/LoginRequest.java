package app.request;

import app.billing.market.ResultHandler;
import app.json.JsonObject;
import app.model2.AuthTokens;
import app.model2.ClientConfig;
import app.model2.LoginProvider;
import app.model2.NetworkType;
import app.net.transport.HandshakeMarker;
import app.net.transport.Packet;
import game.response.messages.RegistrationResponse;

/**
 * Creates an account, or opens an existing one when a user id and password are given, and returns
 * the account's id, password and certificate.
 */
public class LoginRequest extends SessionlessRequest<RegistrationResponse> {
    public final String nickname;
    public final ResultHandler legacyProvider;
    public final LoginProvider emailSource;

    public LoginRequest(ClientConfig config, String nickname, String unusedText, boolean unusedFlag, Boolean unusedOption, AuthTokens tokens, ResultHandler legacyProvider, String referrer, String unusedValue, String serviceId, String password, boolean formValid, Boolean eula, String userId, NetworkType networkType, LoginProvider emailSource) {
        super(create(formValid, config, nickname, unusedFlag, unusedOption, legacyProvider, tokens, unusedText, referrer, unusedValue, serviceId, password, eula, null, userId, networkType, emailSource), RegistrationResponse.class);
        this.nickname = nickname;
        this.legacyProvider = legacyProvider;
        this.emailSource = emailSource;
    }

    /**
     * Absent values are left out of the packet. The arguments that no caller sets (the two flags,
     * the two texts and the marker) are not sent.
     */
    public static Packet create(boolean formValid, ClientConfig config, String nickname, boolean unusedFlag, Boolean unusedOption, ResultHandler legacyProvider, AuthTokens tokens, String unusedText, String referrer, String unusedValue, String serviceId, String password, Boolean eula, HandshakeMarker marker, String userId, NetworkType networkType, LoginProvider emailSource) {
        app.server.request.LoginRequest packet = new app.server.request.LoginRequest();
        JsonObject attrs = packet.getDefaultAttribute();
        attrs.put("config", config);
        attrs.put("id", userId);
        attrs.put("pass", password);
        attrs.put("nickname", nickname);
        attrs.put("token.set", tokens);
        attrs.put("referrer", referrer);
        attrs.put("service.id", serviceId);
        attrs.put("eula", eula);
        attrs.put("form.valid", formValid);
        // connection.type and email.source are sent as codes, and left out when unknown.
        if (networkType != null) {
            attrs.values.put("connection.type", networkType.code);
        }
        if (emailSource != null) {
            attrs.values.put("email.source", emailSource.code);
        }
        return packet;
    }
}
