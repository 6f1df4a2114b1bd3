/*
 * Empty request packet whose only constructor fixes packet type 65601.
 */
package app.server.request;

import app.net.transport.Packet;

public class AlertsRequest extends Packet {

    public AlertsRequest() {
        super(65601);
    }
}
