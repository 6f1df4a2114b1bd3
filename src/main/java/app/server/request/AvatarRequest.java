/*
 * Empty request packet whose only constructor fixes packet type 65635.
 */
package app.server.request;

import app.net.transport.Packet;

public class AvatarRequest extends Packet {

    public AvatarRequest() {
        super(65635);
    }
    
}
