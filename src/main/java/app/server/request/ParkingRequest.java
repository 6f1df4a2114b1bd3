/*
 * Empty request packet whose only constructor fixes packet type 65611.
 */
package app.server.request;

import app.net.transport.Packet;

public class ParkingRequest extends Packet {
    
    public ParkingRequest() {
        super(65611);
    }

}
