/*
 * Empty request packet whose only constructor fixes packet type 65540.
 */
package app.server.request;

import app.net.transport.Packet;

public class MotionRequest extends Packet {
    
    public MotionRequest() {
        super(65540);
    }

}
