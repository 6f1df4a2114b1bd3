/*
 * Empty request packet whose only constructor fixes packet type 65568.
 */
package app.server.request;

import app.net.transport.Packet;

public class ProfileStatsRequest extends Packet {

    public ProfileStatsRequest() {
        super(65568);
    }
}
