/*
 * Models a protocol message as a fixed six-byte header plus an ordered map of named JSON objects.
 * A packet built from an id alone gets one empty object keyed by that id in hex. The default
 * attribute is whichever entry is first in the map. PacketHeader converts between the header
 * fields and the byte layout version, 24-bit big-endian id, reserved byte, sequence byte.
 */
package app.net.transport;

import app.json.JsonObject;
import app.json.OrderedMap;
import app.util.BundleFactory;
import java.io.IOException;
import java.io.OutputStream;

public abstract class Packet implements Flags.ChangeListener {
    
    public final PacketHeader header;
    /**
     * The value at position 0 is the default attribute that getData, getPayload and getParams
     * return.
     */
    public final OrderedMap attributes;
    
    public Packet(int packetId) {
        this(new PacketHeader(packetId), newAttributes(packetId));
    }
    
    public Packet(int packetId, OrderedMap attributes) {
        this(new PacketHeader(packetId), attributes);
    }
    
    public Packet(PacketHeader header, OrderedMap attributes) {
        this.header = header;
        this.attributes = attributes;
    }
    
    // One empty object keyed by the packet id in hex
    private static OrderedMap newAttributes(int packetId) {
        OrderedMap attributes = new OrderedMap();
        // For example, id 0x20005 gives the key "20005".
        attributes.add(Integer.toHexString(packetId), new JsonObject());
        return attributes;
    }
    
    public final JsonObject getDefaultAttribute() {
        return attributes.valueAt(0);
    }

    /**
     * The default attribute under the names the callers use for it.
     */
    public final JsonObject getData() {
        return getDefaultAttribute();
    }

    public final JsonObject getPayload() {
        return getDefaultAttribute();
    }

    public final JsonObject getParams() {
        return getDefaultAttribute();
    }
    
    public final JsonObject getAttribute(String name) {
        // Looks up by name through the map's dictionary, so the entry's position does not matter.
        return attributes.dictionary.get(name);
    }
    
    @Override
    public String toString() {
        return BundleFactory.builder("(").
                append(header).
                append(", ").
                append(attributes).
                append(")").
                toString();
    }
    
    public static final class PacketHeader {
        
        public final int packetId;
        public byte sequence;
        public final byte version;
        public final byte reserved;
        
        public PacketHeader(int packetId) {
            // Rejects ids that need more than 24 bits and negative ids, because the mask clears
            // the top byte. For example, 0x1000000 throws.
            if ((packetId & 0xffffff) != packetId) {
                throw new IllegalArgumentException();
            }
            // Headers built locally always carry version 3, the only group PacketRegistry sets up.
            this.version = 3;
            this.packetId = packetId;
            this.reserved = 0;
            this.sequence = 0;
        }
        
        /**
         * Expects at least six bytes in the order writeTo writes them.
         */
        public PacketHeader(byte[] data) {
            this.version = data[0];
            // Each byte is masked with 0xff so a negative byte does not sign-extend over the
            // higher bits.
            this.packetId = ((data[1] & 0xff) << 16) |
                    ((data[2] & 0xff) << 8) |
                    ((data[3] & 0xff) << 0);
            this.reserved = data[4];
            this.sequence = data[5];
        }
        
        /**
         * Writes all six bytes in one call, so the header cannot be split across separate writes.
         */
        public void writeTo(OutputStream output) throws IOException {
            byte[] data = new byte[6];
            data[0] = version;
            data[1] = (byte)((packetId >> 16) & 0xff);
            data[2] = (byte)((packetId >> 8) & 0xff);
            data[3] = (byte)((packetId >> 0) & 0xff);
            data[4] = reserved;
            data[5] = sequence;
            output.write(data);
        }
        
        @Override
        public String toString() {
            return BundleFactory.finish(BundleFactory.builder("[V").
                    append(version).
                    append("/0x").append(Integer.toHexString(packetId)).
                    append("/C"),
                    sequence, ']');
        }
        
    }

}
