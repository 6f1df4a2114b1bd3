package app.request;

import app.net.transport.Packet;

/**
 * Sends any packet and hands on whatever packet comes back.
 */
public class PacketApiRequest extends ApiRequest<Packet> {
    public PacketApiRequest(Packet packet) {
        super(packet, Packet.class);
    }
}
