/*
 * Empty request packet whose only constructor fixes packet type 65578.
 */
package app.server.request;

import app.net.transport.Packet;

public class BadgeRequest extends Packet {

    public BadgeRequest() {
        super(65578);
    }

}
