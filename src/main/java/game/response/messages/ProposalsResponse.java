package game.response.messages;

import app.net.transport.Packet;

/**
 * Response packet with no accessors; "nickname" and "proposals" are read from its default
 * attribute.
 */
public class ProposalsResponse extends Packet {
    public ProposalsResponse() {
        super(131107);
    }
}
