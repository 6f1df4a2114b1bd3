/*
 * Empty request packet whose only constructor fixes packet type 65617.
 */
package app.server.request;

import app.net.transport.Packet;

public class LoginRequest extends Packet {
    
    public LoginRequest() {
        super(65617);
    }

}
