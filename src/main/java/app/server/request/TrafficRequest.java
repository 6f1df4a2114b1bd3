/*
 * Empty request packet whose only constructor fixes packet type 65593.
 */
package app.server.request;

import app.net.transport.Packet;

public class TrafficRequest extends Packet {

    public TrafficRequest() {
        super(65593);
    }
}
