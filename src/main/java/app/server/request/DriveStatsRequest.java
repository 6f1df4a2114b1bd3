/*
 * Empty request packet of type 65538, tagged with ConfigurableMarker.
 */
package app.server.request;

import app.net.transport.Packet;

public class DriveStatsRequest extends Packet implements ConfigurableMarker {
    public DriveStatsRequest() {
        super(65538);
    }
}
