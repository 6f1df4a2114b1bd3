/*
 * Empty request packet whose only constructor fixes packet type 65563.
 */
package app.server.request;

import app.net.transport.Packet;

public class ConfigRequest extends Packet {

    public ConfigRequest() {
        super(65563);
    }

}
