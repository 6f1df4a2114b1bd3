/*
 * Empty request packet whose only constructor fixes packet type 65556.
 */
package app.server.request;

import app.net.transport.Packet;

public class CarpoolRequest extends Packet {
    
    public CarpoolRequest() {
        super(65556);
    }

}
