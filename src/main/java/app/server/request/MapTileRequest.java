/*
 * Empty request packet whose only constructor fixes packet type 65557.
 */
package app.server.request;

import app.net.transport.Packet;

public class MapTileRequest extends Packet {
    
    public MapTileRequest() {
        super(65557);
    }

}
