package app.request;

import app.json.JsonObject;
import app.model2.ClientConfig;
import app.model2.DeviceInfo;
import app.net.transport.Packet;
import app.server.request.SsoSettingsRequest;
import game.response.messages.SsoSettingsResponse;

/**
 * The operator single sign-on handshake: sends the client config and the device info, and gets
 * back whether the user is signed in, the login page and the Wi-Fi prompt settings.
 */
public class RouteRequest extends WrappedRequest<SsoSettingsResponse> {

    public RouteRequest(ClientConfig clientConfig, DeviceInfo deviceInfo, CancelListener cancelListener) {
        super(createPacket(clientConfig, deviceInfo), SsoSettingsResponse.class, cancelListener);
    }

    private static Packet createPacket(ClientConfig clientConfig, DeviceInfo deviceInfo) {
        SsoSettingsRequest packet = new SsoSettingsRequest();

        JsonObject attrs = packet.getDefaultAttribute();
        attrs.putObject("client.config", clientConfig);
        attrs.putObject("devinfo", deviceInfo);

        return packet;
    }
}
