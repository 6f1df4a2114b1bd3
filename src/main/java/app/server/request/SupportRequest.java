/*
 * Empty request packet whose only constructor fixes packet type 65560.
 */
package app.server.request;

import app.net.transport.Packet;

public class SupportRequest extends Packet {

    public SupportRequest() {
        super(65560);
    }
}
