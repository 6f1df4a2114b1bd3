package game.response.messages;

import app.net.transport.Packet;

/**
 * Declares no accessors, so its payload is read only through Packet methods.
 */
public class ToggleResponse extends Packet {

    public ToggleResponse() {
        super(131119);
    }

}
