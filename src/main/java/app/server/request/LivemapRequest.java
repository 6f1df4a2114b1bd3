/*
 * Empty request packet whose only constructor fixes packet type 65618.
 */
package app.server.request;

import app.net.transport.Packet;

public class LivemapRequest extends Packet {

    public LivemapRequest() {
        super(65618);
    }

}
