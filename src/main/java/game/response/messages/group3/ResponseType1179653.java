/*
 * Packet with fixed type code 1179653 that also implements ResponseMarker and IconMarker, adding
 * no members of its own.
 */
package game.response.messages.group3;

import app.net.transport.Packet;
import net.obderia.icons.IconMarker;
import game.response.messages.ResponseMarker;

public class ResponseType1179653 extends Packet implements ResponseMarker, IconMarker {

    public ResponseType1179653() {
        super(1179653);
    }

}
