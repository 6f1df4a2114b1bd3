/*
 * Empty request packet whose only constructor fixes packet type 65621.
 */
package app.server.request;

import app.net.transport.Packet;

public class ScheduleRequest extends Packet {

    public ScheduleRequest() {
        super(65621);
    }
}
