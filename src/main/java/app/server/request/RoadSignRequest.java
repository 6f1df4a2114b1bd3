/*
 * Empty request packet whose only constructor fixes packet type 65606.
 */
package app.server.request;

import app.net.transport.Packet;

public class RoadSignRequest extends Packet {
    
    public RoadSignRequest() {
        super(65606);
    }

}
