package game.response.messages;

import app.net.transport.Packet;

/**
 * Response packet with no accessors; WifiJobListener reads the sign-on state and the Wi-Fi prompt
 * settings from its default attribute.
 */
public class SsoSettingsResponse extends Packet {
    public SsoSettingsResponse() {
        super(131116);
    }
}
