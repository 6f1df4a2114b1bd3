/*
 * Message of type 65539 that builds on AbstractMessage rather than Packet and is tagged
 * ConfigurableMarker.
 */
package app.server.request;

import app.net.transport.AbstractMessage;

public class ExtendedConfigRequest extends AbstractMessage implements ConfigurableMarker {

    public ExtendedConfigRequest() {
        super(65539);
    }
}
