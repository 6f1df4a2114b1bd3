/*
 * Empty request packet whose only constructor fixes packet type 65623.
 */
package app.server.request;

import app.net.transport.Packet;

public class ChatRequest extends Packet {
    
    public ChatRequest() {
        super(65623);
    }

}
