/*
 * Packet with no members of its own, tagged with PlaceMarker, IconMarker and IconNames, and
 * created with a fixed type code.
 */
package app.server.request.extension;

import app.net.transport.Packet;
import net.obderia.icons.IconMarker;
import net.obderia.icons.IconNames;
import app.server.request.PlaceMarker;

public class PlaceIconPacket extends Packet implements PlaceMarker, IconMarker, IconNames {
	
	public PlaceIconPacket() {
		super(2162693);
	}

}
