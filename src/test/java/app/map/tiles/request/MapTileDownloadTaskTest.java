package app.map.tiles.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.util.Pair;

import app.json.JsonObject;
import app.net.transport.Packet;
import app.network.session.PacketExchanger;
import app.server.request.TileRequest;
import app.tiles.PriorityCallable;
import app.tiles.TileIdentifierAndVariant;
import app.tiles.TilePriority;
import app.tiles.provider.PrioritizedFuture;
import g.a.tf.model.binary.MapRegion;
import g.a.tf.model.binary.TileIdentifier;
import game.response.messages.Response131082;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapTileDownloadTaskTest {

    private static PrioritizedFuture<MapRegion> job() {
        return new PriorityCallable<MapRegion>(() -> null, TilePriority.HIGH);
    }

    private static JsonObject tileJson(TileIdentifier id) {
        JsonObject tile = new JsonObject();
        tile.putObject("tile.id", id);
        return tile;
    }

    @Test
    public void sendsTheWantedTilesOfTheBatchAndHandsEachReplyTileToItsFuture() throws Exception {
        TileIdentifier a = new TileIdentifier(0, (byte) 8);
        TileIdentifier b = new TileIdentifier(0x100, (byte) 8);
        TileIdentifier stale = new TileIdentifier(0x200, (byte) 8);
        final PrioritizedFuture<MapRegion> jobA = job(), jobB = job(), jobStale = job();
        List<Pair<TileIdentifierAndVariant, PrioritizedFuture<MapRegion>>> batch = Arrays.asList(
                new Pair<>(new TileIdentifierAndVariant(a, true), jobA),
                new Pair<>(new TileIdentifierAndVariant(stale, true), jobStale),
                new Pair<>(new TileIdentifierAndVariant(b, true), jobB));

        final List<Packet> sent = new ArrayList<>();
        final JsonObject replyTileB = tileJson(b), replyTileA = tileJson(a);
        PacketExchanger session = new PacketExchanger(null, null) {
            @Override
            public Packet exchange(Packet p) {
                sent.add(p);
                Response131082 reply = new Response131082();
                JsonObject data = new JsonObject();
                data.put2("tiles", new JsonObject[]{replyTileB, replyTileA});
                reply.attributes.add("2000a", data);
                return reply;
            }
        };
        final List<Object[]> delivered = new ArrayList<>();
        MapTileDownloadTask task = new MapTileDownloadTask(batch,
                tiles -> {
                    // the stale tile is no longer wanted
                    List<Pair<TileIdentifierAndVariant, PrioritizedFuture<MapRegion>>> res = new ArrayList<>(tiles);
                    res.remove(1);
                    return res;
                },
                (tile, future, response) -> delivered.add(new Object[]{tile, future, response}));

        assertNull(task.execute(session));

        assertEquals(1, sent.size());
        TileRequest request = (TileRequest) sent.get(0);
        assertArrayEquals(new int[]{a.code, b.code},
                (int[]) request.getDefaultAttribute().entries.get("tile.codes"));
        assertEquals((byte) 8, request.getDefaultAttribute().entries.get("tile.level"));
        assertEquals(Boolean.TRUE, request.isSimple());

        assertEquals(2, delivered.size());
        assertEquals(new TileIdentifierAndVariant(b, true), delivered.get(0)[0]);
        assertSame(jobB, delivered.get(0)[1]);
        assertSame(replyTileB, delivered.get(0)[2]);
        assertSame(jobA, delivered.get(1)[1]);
    }
}
