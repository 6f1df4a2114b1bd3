/*
 * Empty request packet whose only constructor fixes packet type 65633.
 */
package app.server.request;

import app.net.transport.Packet;

public class PhotoRequest extends Packet {

    public PhotoRequest() {
        super(65633);
    }
    
}
