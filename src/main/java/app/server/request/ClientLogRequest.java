/*
 * Empty request packet whose only constructor fixes packet type 65619.
 */
package app.server.request;

import app.net.transport.Packet;

public class ClientLogRequest extends Packet {

    public ClientLogRequest() {
        super(65619);
    }

}
