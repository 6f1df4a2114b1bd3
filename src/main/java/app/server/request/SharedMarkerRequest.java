/*
 * Empty request packet of type 65543, tagged with UserScopedMarker.
 */
package app.server.request;

import app.net.transport.Packet;

public class SharedMarkerRequest extends Packet implements UserScopedMarker {
    public SharedMarkerRequest() {
        super(65543);
    }
}
