/*
 * Empty request packet whose only constructor fixes packet type 65550.
 */
package app.server.request;

import app.net.transport.Packet;

public class FriendRequest extends Packet {

    public FriendRequest() {
        super(65550);
    }

}
