/*
 * Packet with fixed type code 2228229 that also implements ResponseMarker and IconMarker, adding
 * no members of its own.
 */
package game.response.messages.group2;

import app.net.transport.Packet;
import net.obderia.icons.IconMarker;
import game.response.messages.ResponseMarker;

public class ResponseType2228229 extends Packet implements ResponseMarker, IconMarker {

    public ResponseType2228229() {
        super(2228229);
    }

}
