package app.map.tiles.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import app.geo2.GeoPoint;
import app.json.JsonObject;
import app.model2.Warning;
import app.net.transport.SessionChannel;
import app.network.session.PacketExchanger;
import app.network.session.StandInSessions;
import app.tiles.PriorityCallable;
import app.tiles.TileIdentifierAndVariant;
import app.tiles.TilePriority;
import app.tiles.provider.PrioritizedFuture;
import g.a.tf.model.binary.MapRegion;
import g.a.tf.model.binary.RoadLayer;
import g.a.tf.model.binary.TileIdentifier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.NavigationServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Browsing the map (and the route's tiles): the app's tile download task asks the stand-in server
 * for a batch of tiles, and each tile of the answer reads as a map region with the roads, places,
 * speed cameras and traffic of its own area.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTileStandInTest {

    private static Map<TileIdentifier, MapRegion> download(TileIdentifier... ids) throws Exception {
        List<Pair<TileIdentifierAndVariant, PrioritizedFuture<MapRegion>>> batch = new ArrayList<>();
        for (TileIdentifier id : ids) {
            batch.add(new Pair<TileIdentifierAndVariant, PrioritizedFuture<MapRegion>>(new TileIdentifierAndVariant(id, false),
                    new PriorityCallable<MapRegion>(() -> null, TilePriority.HIGH)));
        }
        final Map<TileIdentifier, MapRegion> regions = new HashMap<>();
        try (NavigationServer server = new NavigationServer(0).start()) {
            PacketExchanger session = StandInSessions.openSignedIn(server);
            new MapTileDownloadTask(batch, tiles -> tiles,
                    (tile, future, response) -> regions.put(tile.tileIdentifier, new MapRegion(response)))
                    .execute(session);
            ((SessionChannel) session.channel).close();
        }
        return regions;
    }

    private static List<String> streets(RoadLayer roads) {
        List<String> names = new ArrayList<>();
        for (short index : roads.streetNamesIdxs) {
            names.add(roads.streetNamesDict[index]);
        }
        return names;
    }

    @Test
    public void eachTileHoldsTheRoadsPlacesCamerasAndTrafficOfItsArea() throws Exception {
        TileIdentifier centre = TileIdentifier.forCoordinate((byte) 14, new GeoPoint(52.2297, 21.0122));
        TileIdentifier east = TileIdentifier.forCoordinate((byte) 14, new GeoPoint(52.2310, 21.0370));
        TileIdentifier krakow = TileIdentifier.forCoordinate((byte) 14, new GeoPoint(50.0614, 19.9366));

        Map<TileIdentifier, MapRegion> regions = download(centre, east, krakow);

        assertEquals(3, regions.size());
        MapRegion middle = regions.get(centre);
        assertEquals(centre, middle.tileId);
        List<String> streets = streets(middle.roads);
        assertTrue(streets.toString(), streets.containsAll(Arrays.asList("Aleje Jerozolimskie", "Marszałkowska", "Świętokrzyska")));
        assertFalse(streets.contains("Most Poniatowskiego"));
        int jerozolimskie = streets.indexOf("Aleje Jerozolimskie");
        // its speed limit is the id of the 50 km/h style
        assertEquals(2, ((RoadLayer.RoadSegment) middle.roads.getRoad(jerozolimskie)).getForwardSpeed());
        assertEquals(3, middle.roads.dynamicData.traffic.valueAt(jerozolimskie, middle.roads.dynamicData.traffic.along));
        assertTrue(Arrays.asList(middle.places.names).contains("Orlen Świętokrzyska"));
        List<Long> cameras = new ArrayList<>();
        for (Object warning : middle.getTraffic().warnings.items) {
            cameras.add(((Warning) warning).id);
        }
        assertEquals(Arrays.asList(201L, 202L, 205L), cameras);

        // east of it: the river road and its section control, whose entry gate names the exit gate
        MapRegion eastern = regions.get(east);
        assertTrue(streets(eastern.roads).containsAll(Arrays.asList("Wisłostrada", "Most Poniatowskiego")));
        Warning gate = eastern.getTraffic().warnings.items[0];
        assertEquals(203L, gate.id);
        assertEquals(204L, gate.scAttributes.lastGateId.longValue());
        assertEquals(1.17, gate.scAttributes.length, 0.05);

        // a tile away from the data's city holds nothing
        assertEquals(0, regions.get(krakow).roads.getLineCount());
        assertEquals(0, regions.get(krakow).places.names.length);
    }
}
