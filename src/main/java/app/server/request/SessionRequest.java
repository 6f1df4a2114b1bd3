/*
 * Empty request packet of type 65572, tagged with UserScopedMarker.
 */
package app.server.request;

import app.net.transport.Packet;

public class SessionRequest extends Packet implements UserScopedMarker {

    public SessionRequest() {
        super(65572);
    }

}
