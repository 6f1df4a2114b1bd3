/*
 * Packet with no members beyond a constructor that fixes its type code.
 */
package app.server.request.facebook;

import app.net.transport.Packet;

public class FacebookFriendsPacket extends Packet {

    public FacebookFriendsPacket() {
        super(1114158);
    }
    
}
