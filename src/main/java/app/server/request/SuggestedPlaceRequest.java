/*
 * Empty message of type 65587 that builds on AbstractMessage rather than Packet.
 */
package app.server.request;

import app.net.transport.AbstractMessage;

public class SuggestedPlaceRequest extends AbstractMessage {

    public SuggestedPlaceRequest() {
        super(65587);
    }
}
