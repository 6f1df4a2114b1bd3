/*
 * Empty request packet whose only constructor fixes packet type 65576.
 */
package app.server.request;

import app.net.transport.Packet;

public class CarRequest extends Packet {
    
    public CarRequest() {
        super(65576);
    }

}
