/*
 * Empty request packet whose only constructor fixes packet type 65552.
 */
package app.server.request;

import app.net.transport.Packet;

public class ReferenceRequest extends Packet {
    
    public ReferenceRequest() {
        super(65552);
    }

}
