package game.response.messages;

import app.net.transport.Packet;

/**
 * Response packet with no accessors; only its type code is set.
 */
public class NotificationResponse extends Packet {
    public NotificationResponse() {
        super(131124);
    }
}
