/*
 * Empty request packet whose only constructor fixes packet type 65544.
 */
package app.server.request;

import app.net.transport.Packet;

public class HistoryRequest extends Packet {

    public HistoryRequest() {
        super(65544);
    }
}
