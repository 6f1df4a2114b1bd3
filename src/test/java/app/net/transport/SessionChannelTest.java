package app.net.transport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import app.network.session.ConnectionFlags;
import app.server.request.ReportsRequest;
import app.server.request.TileRequest;

import java.io.IOException;

import org.junit.Test;

public class SessionChannelTest {

    @Test
    public void requestWrittenByTheCodecIsReadBackWithTheSameFields() throws Exception {
        TileRequest request = new TileRequest(new int[]{12, 345678, -1}, (byte) 7, Boolean.TRUE);

        Packet read = BufferConnection.roundTrip(request);

        assertSame(TileRequest.class, read.getClass());
        assertEquals(request.header.packetId, read.header.packetId);
        assertEquals(1, read.attributes.size());
        assertEquals(request.attributes.keyAt(0), read.attributes.keyAt(0));
        assertEquals(request.getDefaultAttribute(), read.getDefaultAttribute());
        assertArrayEquals(new int[]{12, 345678, -1}, (int[]) read.getDefaultAttribute().entries.get("tile.codes"));
        assertEquals(Byte.valueOf((byte) 7), read.getDefaultAttribute().entries.get("tile.level"));
        assertEquals(Boolean.TRUE, ((TileRequest) read).isSimple());
    }

    @Test
    public void endOfStreamBeforeAFrameReadsAsNoPacket() throws Exception {
        assertNull(BufferConnection.channel(new BufferConnection(new byte[0])).receive());
    }

    @Test
    public void accessFlagsLetOnlyTheirPacketsThrough() throws Exception {
        BufferConnection connection = new BufferConnection(new byte[0]);
        SessionChannel channel = BufferConnection.channel(connection);
        channel.setAccessControl(new ConnectionFlags());
        try {
            channel.send(new TileRequest());
            fail();
        } catch (IOException expected) {
        }
        assertEquals(0, connection.written.size());

        channel.send(new ReportsRequest());
        assertFalse(connection.written.size() == 0);
    }
}
