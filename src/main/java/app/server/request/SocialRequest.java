/*
 * Empty request packet whose only constructor fixes packet type 65591.
 */
package app.server.request;

import app.net.transport.Packet;

public class SocialRequest extends Packet {
    
    public SocialRequest() {
        super(65591);
    }

}
