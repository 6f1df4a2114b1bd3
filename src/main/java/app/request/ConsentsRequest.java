package app.request;

import app.json.JsonObject;
import app.model2.PromptInfo;
import app.net.transport.Packet;
import app.server.request.AliasRequest;
import game.response.messages.ConsentsResponse;

/**
 * Without consents it asks for the user's consents; with consents it stores them. Either way the
 * reply lists the consents the server holds.
 */
public class ConsentsRequest extends ApiRequest<ConsentsResponse> {
    public final boolean hasConsents;

    public ConsentsRequest(PromptInfo[] consents) {
        super(createPacket(consents), ConsentsResponse.class);
        this.hasConsents = consents != null;
    }

    private static Packet createPacket(PromptInfo[] consents) {
        AliasRequest packet = new AliasRequest();
        JsonObject attrs = packet.getDefaultAttribute();
        attrs.putObjects("consents", consents);
        return packet;
    }
}
