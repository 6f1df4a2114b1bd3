/*
 * Empty request packet whose only constructor fixes packet type 65584.
 */
package app.server.request;

import app.net.transport.Packet;

public class CommuteRequest extends Packet {
    
    public CommuteRequest() {
        super(65584);
    }

}
