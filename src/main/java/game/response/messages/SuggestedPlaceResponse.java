package game.response.messages;

import app.net.transport.Packet;

/**
 * Declares no accessors, so its payload is read only through Packet methods.
 */
public class SuggestedPlaceResponse extends Packet {

    public SuggestedPlaceResponse() {
        super(131123);
    }

}
