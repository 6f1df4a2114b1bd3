/*
 * Empty request packet whose only constructor fixes packet type 65574.
 */
package app.server.request;

import app.net.transport.Packet;

public class DriveSessionRequest extends Packet {

    public DriveSessionRequest() {
        super(65574);
    }
}
