/*
 * Empty request packet whose only constructor fixes packet type 65579.
 */
package app.server.request;

import app.net.transport.Packet;

public class SpeedRequest extends Packet {
    
    public SpeedRequest() {
        super(65579);
    }

}
