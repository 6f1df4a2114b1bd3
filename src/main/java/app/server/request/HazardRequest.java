/*
 * Empty request packet whose only constructor fixes packet type 65564.
 */
package app.server.request;

import app.net.transport.Packet;

public class HazardRequest extends Packet {
    public HazardRequest() {
        super(65564);
    }
}
