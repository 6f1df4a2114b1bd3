/*
 * Empty request packet whose only constructor fixes packet type 65616.
 */
package app.server.request;

import app.net.transport.Packet;

public class ServerRequest extends Packet {

    public ServerRequest() {
        super(65616);
    }
}
