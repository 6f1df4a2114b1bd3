package game.response.messages;

import app.net.transport.Packet;

/**
 * Response packet with no accessors; "exist.account", "nickname" and "proposals" are read from
 * its default attribute.
 */
public class NicknameResponse extends Packet {
    public NicknameResponse() {
        super(131103);
    }
}
