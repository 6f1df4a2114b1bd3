/*
 * Empty request packet whose only constructor fixes packet type 65545.
 */
package app.server.request;

import app.net.transport.Packet;

public class ClosureRequest extends Packet {
    public ClosureRequest() {
        super(65545);
    }
}
