/*
 * Empty request packet that only passes packet type 65609 to Packet.
 */
package app.server.request;

import app.net.transport.Packet;

public class AdRequest extends Packet {
    public AdRequest() {
        super(65609);
    }

}
