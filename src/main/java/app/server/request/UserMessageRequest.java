/*
 * Empty request packet of type 65600, tagged with ConfigurableMarker.
 */
package app.server.request;

import app.net.transport.Packet;

public class UserMessageRequest extends Packet implements ConfigurableMarker {

    public UserMessageRequest() {
        super(65600);
    }
}
