/*
 * Empty request packet whose only constructor fixes packet type 65566.
 */
package app.server.request;

import app.net.transport.Packet;

public class SettingsRequest extends Packet {

    public SettingsRequest() {
        super(65566);
    }

}
