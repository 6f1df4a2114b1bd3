package game.response.messages;

import app.net.transport.Packet;

/**
 * Response packet with no accessors; only its type code is set.
 */
public class EmailConfigResponse extends Packet {
    public EmailConfigResponse() {
        super(131095);
    }
}
