/*
 * Declares the Listener callbacks for a packet's start, its header, each named JSON attribute, and
 * its end.
 */
package app.net.transport;

import app.json.JsonObject;

public interface PacketListener {

    interface Listener {
        
        void onOpen();
        
        void onHeader(Packet.PacketHeader header);
        
        void onAttribute(String name, JsonObject value);
        
        void onClose();
        
    }

}
