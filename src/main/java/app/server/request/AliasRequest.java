/*
 * Empty request packet whose only constructor fixes packet type 65632.
 */
package app.server.request;

import app.net.transport.Packet;

public class AliasRequest extends Packet {
    
    public AliasRequest() {
        super(65632);
    }

}
