/*
 * Empty request packet whose only constructor fixes packet type 65583.
 */
package app.server.request;

import app.net.transport.Packet;

public class ToggleRequest extends Packet {
    
    public ToggleRequest() {
        super(65583);
    }

}
