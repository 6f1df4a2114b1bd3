/*
 * Empty request packet whose only constructor fixes packet type 65604.
 */
package app.server.request;

import app.net.transport.Packet;

public class SearchRequest extends Packet {
    
    public SearchRequest() {
        super(65604);
    }
    
}
