/*
 * Empty request packet whose only constructor fixes packet type 65548.
 */
package app.server.request;

import app.net.transport.Packet;

public class LinkRequest extends Packet {
    
    public LinkRequest() {
        super(65548);
    }

}
