/*
 * Empty request packet whose only constructor fixes packet type 65575.
 */
package app.server.request;

import app.net.transport.Packet;

public class EventRequest extends Packet {

    public EventRequest() {
        super(65575);
    }
}
