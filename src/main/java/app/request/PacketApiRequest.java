package app.request;

import app.net.transport.Packet;
import game.response.messages.PacketResponse;

/**
 * Sends any packet and parses the reply as PacketResponse.
 */
public class PacketApiRequest extends ApiRequest<PacketResponse> {
    public PacketApiRequest(Packet packet) {
        super(packet, PacketResponse.class);
    }
}
