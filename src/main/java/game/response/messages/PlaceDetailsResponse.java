/*
 * Packet subclass with no accessors, defined only by its fixed type code.
 */
package game.response.messages;

import app.net.transport.Packet;

public class PlaceDetailsResponse extends Packet {

    public PlaceDetailsResponse() {
        super(131080);
    }
}
