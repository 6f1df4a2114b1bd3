package app.request;

import java.io.IOException;

import app.error.RemoteServiceError;
import app.json.JsonObject;
import app.model2.ClientConfig;
import app.model2.DeviceInfo;
import app.net.transport.Packet;
import app.network.session.PacketExchanger;
import app.network.session.Session;
import app.server.request.SsoSettingsRequest;
import game.response.messages.SsoSettingsResponse;

/**
 * The operator single sign-on handshake: sends the client config and the device info, and gets
 * back whether the user is signed in, the login page and the Wi-Fi prompt settings. It goes out
 * before any account exists, so the session is not authorized first (an unregistered session
 * can't log in).
 */
public class RouteRequest extends NetworkTask<SsoSettingsResponse> {

    public final Packet packet;

    public RouteRequest(ClientConfig clientConfig, DeviceInfo deviceInfo, CancelListener cancelListener) {
        super(cancelListener);
        this.packet = createPacket(clientConfig, deviceInfo);
    }

    @Override
    public SsoSettingsResponse process(Session session) throws RemoteServiceError, IOException {
        Packet reply = ((PacketExchanger) session).exchange(this.packet);
        if (!(reply instanceof SsoSettingsResponse)) {
            throw new IOException("Unexpected reply " + (reply == null ? null : reply.getClass().getName())
                    + " to " + this.packet.getClass().getName());
        }
        return (SsoSettingsResponse) reply;
    }

    private static Packet createPacket(ClientConfig clientConfig, DeviceInfo deviceInfo) {
        SsoSettingsRequest packet = new SsoSettingsRequest();

        JsonObject attrs = packet.getDefaultAttribute();
        attrs.putObject("client.config", clientConfig);
        attrs.putObject("devinfo", deviceInfo);

        return packet;
    }
}
