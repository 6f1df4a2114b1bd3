/*
 * Empty request packet whose only constructor fixes packet type 65588.
 */
package app.server.request;

import app.net.transport.Packet;

public class NotificationRequest extends Packet {

    public NotificationRequest() {
        super(65588);
    }

}
