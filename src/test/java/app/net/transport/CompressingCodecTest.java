package app.net.transport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.server.request.IdTypeRequest;
import app.server.request.TileRequest;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class CompressingCodecTest {

    private static byte[] write(Packet packet) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new NegotiatedCodec(CodecSession.CODEC_IDS).writer.writeTo2(packet, out);
        return out.toByteArray();
    }

    @Test
    public void headerCarriesVersionIdAndCodec() throws Exception {
        byte[] frame = write(new IdTypeRequest("a", 1));

        // version 3, id 0x1002e high byte first, reserved 0, codec 0 for a small packet
        assertArrayEquals(new byte[]{3, 1, 0, 0x2e, 0, 0}, java.util.Arrays.copyOf(frame, 6));
        Packet.PacketHeader header = new Packet.PacketHeader(frame);
        assertEquals(0x1002e, header.packetId);
        assertEquals(3, header.version);
    }

    @Test
    public void largePacketIsDeflatedBehindALengthPrefixAndReadBack() throws Exception {
        int[] codes = new int[4000];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = i % 10;
        }
        TileRequest request = new TileRequest(codes, (byte) 3, null);
        byte[] frame = write(request);

        assertEquals(1, frame[5]);
        // the varint after the header is the length of the rest of the frame
        int length = 0;
        int shift = 0;
        int i = 6;
        int b;
        do {
            b = frame[i++] & 0xff;
            length |= (b & 0x7f) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        assertEquals(frame.length - i, length);
        assertTrue(frame.length < codes.length);

        Packet read = BufferConnection.roundTrip(request);
        assertArrayEquals(codes, (int[]) read.getDefaultAttribute().entries.get("tile.codes"));
    }
}
