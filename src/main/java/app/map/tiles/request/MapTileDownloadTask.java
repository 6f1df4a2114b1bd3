package app.map.tiles.request;

import android.util.Pair;

import app.error.RemoteServiceError;
import app.json.JsonObject;
import app.net.transport.Packet;
import app.network.session.PacketExchanger;
import app.network.session.Session;
import app.request.JobRequest;
import app.server.request.TileRequest;
import app.tiles.TileIdentifierAndVariant;
import app.tiles.provider.PrioritizedFuture;
import app.tiles.provider.TileDownloadCallback;
import app.tiles.provider.TileDownloadObserver;
import g.a.tf.model.binary.MapRegion;
import g.a.tf.model.binary.TileIdentifier;
import game.response.messages.Response131082;

import java.io.IOException;
import java.util.List;

/**
 * Downloads one batch of tiles (one level and variant, see TileBatchBuilder) with a single
 * TileRequest. Tiles that are no longer wanted when the task runs are left out of the request;
 * each tile of the reply is handed to the observer together with the future waiting for it.
 */
public class MapTileDownloadTask extends JobRequest<Void> {

    public final List<Pair<TileIdentifierAndVariant, PrioritizedFuture<MapRegion>>> batch;
    public final TileDownloadCallback callback;
    public final TileDownloadObserver observer;

    public MapTileDownloadTask(List<Pair<TileIdentifierAndVariant, PrioritizedFuture<MapRegion>>> batch,
                               TileDownloadCallback callback, TileDownloadObserver observer) {
        super(null);
        this.batch = batch;
        this.callback = callback;
        this.observer = observer;
    }

    @Override
    public Void execute(Session session) throws RemoteServiceError, IOException {
        List<Pair<TileIdentifierAndVariant, PrioritizedFuture<MapRegion>>> active =
                callback.filterActive(batch);
        if (active.isEmpty() || isCancelled()) {
            return null;
        }
        int[] codes = new int[active.size()];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = active.get(i).first.tileIdentifier.code;
        }
        TileIdentifierAndVariant first = active.get(0).first;
        // the simple variant is sent as true, the full one leaves the flag out (see TileChunkReader)
        TileRequest request = new TileRequest(codes, first.tileIdentifier.level,
                first.simpleVariant ? Boolean.TRUE : null);
        Packet reply = ((PacketExchanger) session).exchange(request);
        if (!(reply instanceof Response131082)) {
            throw new IOException("Unexpected reply " + (reply == null ? null : reply.getClass().getName())
                    + " to " + TileRequest.class.getName());
        }
        JsonObject[] tiles = (JsonObject[]) reply.getDefaultAttribute().get("tiles");
        if (tiles == null) {
            return null;
        }
        for (JsonObject tile : tiles) {
            TileIdentifier id = new TileIdentifier(tile.getObject("tile.id"));
            for (Pair<TileIdentifierAndVariant, PrioritizedFuture<MapRegion>> entry : active) {
                if (entry.first.tileIdentifier.equals(id)) {
                    observer.enqueueDownload(entry.first, entry.second, tile);
                    break;
                }
            }
        }
        return null;
    }
}
