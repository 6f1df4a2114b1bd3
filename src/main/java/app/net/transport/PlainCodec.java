package app.net.transport;

import app.json.PropertyWriter;

import java.io.IOException;
import java.io.OutputStream;

public class PlainCodec implements MessageWriter {
    @Override
    public void writeTo2(Packet packet, OutputStream outputStream) throws IOException {
        packet.header.sequence = (byte) 0;
        packet.header.writeTo(outputStream);
        new PropertyWriter(outputStream).writeNamedValues(packet.attributes);
    }
}
