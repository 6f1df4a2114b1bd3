package app.net.transport;

import app.json.JsonObject;

public class ListenerAdapter implements PacketListener.Listener {
    public final SessionListener listener;
    public final Packet packet;

    public ListenerAdapter(Packet packet, SessionListener sessionListener) {
        this.listener = sessionListener;
        this.packet = packet;
    }

    @Override
    public void onHeader(Packet.PacketHeader packetHeader) {
        this.listener.onRequest(this.packet, packetHeader);
    }

    @Override
    public void onAttribute(String name, JsonObject value) {
        this.listener.onProperty(name, value);
    }

    @Override
    public void onOpen() {
        this.listener.onOpen();
    }

    @Override
    public void onClose() {
        this.listener.onClose();
    }
}
