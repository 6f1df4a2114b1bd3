/*
 * Empty request packet whose only constructor fixes packet type 65558.
 */
package app.server.request;

import app.net.transport.Packet;

public class MapUpdateRequest extends Packet {
    public MapUpdateRequest() {
        super(65558);
    }
}
