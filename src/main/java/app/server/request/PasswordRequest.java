/*
 * Empty request packet whose only constructor fixes packet type 65555.
 */
package app.server.request;

import app.net.transport.Packet;

public class PasswordRequest extends Packet {

    public PasswordRequest() {
        super(65555);
    }

}
