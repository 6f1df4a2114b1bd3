/*
 * Empty request packet whose only constructor fixes packet type 65592.
 */
package app.server.request;

import app.net.transport.Packet;

public class TrackingRequest extends Packet {

    public TrackingRequest() {
        super(65592);
    }

}
