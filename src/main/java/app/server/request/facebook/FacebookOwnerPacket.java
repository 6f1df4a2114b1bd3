/*
 * Packet tagged with PlaceMarker, IconMarker and IconNames; its only code passes a fixed type code
 * to Packet.
 */
package app.server.request.facebook;

import app.net.transport.Packet;
import net.obderia.icons.IconMarker;
import net.obderia.icons.IconNames;
import app.server.request.PlaceMarker;

public class FacebookOwnerPacket extends Packet implements PlaceMarker, IconMarker, IconNames {

    public FacebookOwnerPacket() {
        super(1114117);
    }
}
