package app.server.request;

import app.net.transport.Packet;

/**
 * Type code only: the operator single sign-on handshake that RouteRequest fills; the server
 * answers with an SsoSettingsResponse.
 */
public class SsoSettingsRequest extends Packet {

    public SsoSettingsRequest() {
        super(65580);
    }
}
