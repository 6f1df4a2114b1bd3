package app.net.transport;

import app.json.JsonObject;

public interface SessionListener {
    void onOpen();

    void onRequest(Packet packet, Packet.PacketHeader packetHeader);

    void onProperty(String name, JsonObject value);

    void onClose();
}
