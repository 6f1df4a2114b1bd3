/*
 * Empty request packet whose only constructor fixes packet type 65620.
 */
package app.server.request;

import app.net.transport.Packet;

public class LaneRequest extends Packet {

    public LaneRequest() {
        super(65620);
    }
}
