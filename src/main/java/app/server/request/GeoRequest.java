/*
 * Empty request packet whose only constructor fixes packet type 65634.
 */
package app.server.request;

import app.net.transport.Packet;

public class GeoRequest extends Packet {

    public GeoRequest() {
        super(65634);
    }
    
}
