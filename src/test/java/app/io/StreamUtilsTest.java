package app.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;

import org.junit.Test;

public class StreamUtilsTest {

    /**
     * The registration file: a version short, a flag byte, then two length-prefixed strings.
     */
    @Test
    public void registrationRecordRoundTrips() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0);
        out.write(0);
        out.write(1);
        StreamUtils.writeBytes("user-17".getBytes("UTF-8"), out);
        StreamUtils.writeBytes("żółw".getBytes("UTF-8"), out);

        ByteArrayInputStream in = new ByteArrayInputStream(StreamUtils.readFully(new ByteArrayInputStream(out.toByteArray())));
        assertEquals(0, StreamUtils.readShort(in));
        assertTrue(StreamUtils.readBoolean(in));
        assertEquals("user-17", new String(StreamUtils.readBytes(in), "UTF-8"));
        assertEquals("żółw", new String(StreamUtils.readBytes(in), "UTF-8"));
        assertEquals(-1, in.read());
    }

    @Test(expected = EOFException.class)
    public void truncatedRecordFails() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StreamUtils.writeBytes(new byte[10], out);
        byte[] data = out.toByteArray();
        StreamUtils.readBytes(new ByteArrayInputStream(data, 0, data.length - 1));
    }

    /**
     * Landmarks store signed deltas as var-longs, index maps store counts and ids as var-ints, and
     * polygon tiles fixed ints, all read back through one shared cursor.
     */
    @Test
    public void packedNumbersRoundTripThroughOneCursor() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        long[] deltas = {0, 1, -1, 300, -70000, Integer.MIN_VALUE, Long.MAX_VALUE};
        for (long delta : deltas) {
            StreamUtils.writeVarLong(delta, out);
        }
        StreamUtils.writeVarInt(out, 127);
        StreamUtils.writeVarInt(out, 128);
        StreamUtils.writeVarInt(out, -5);
        StreamUtils.writeInt(out, -123456789);
        byte[] data = out.toByteArray();

        int[] position = new int[1];
        for (long delta : deltas) {
            assertEquals(delta, StreamUtils.readVarLong(data, position));
        }
        assertEquals(127, StreamUtils.readVarInt(data, position));
        assertEquals(128, StreamUtils.readVarInt(data, position));
        assertEquals(-5, StreamUtils.readVarInt(data, position));
        assertEquals(-123456789, StreamUtils.readInt(data, position));
        assertEquals(data.length, position[0]);
        assertArrayEquals(new byte[] {2}, packed(1));
    }

    private static byte[] packed(long value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StreamUtils.writeVarLong(value, out);
        return out.toByteArray();
    }
}
