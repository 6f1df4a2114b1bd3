/*
 * Keeps a two-way index between pending tile request futures and the tile keys each one covers, so
 * callers can look up the tiles of a request and the requests waiting on a tile. register adds
 * links in both directions and unregister removes them, deleting a tile's entry once no future
 * refers to it.
 */
package app.tiles;

import app.tiles.provider.ListenableTask;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FutureTileRegistry {
    public final Map<ListenableTask<Void>, Set<TileIdentifierAndVariant>> requestsToTiles = new ConcurrentHashMap<ListenableTask<Void>, Set<TileIdentifierAndVariant>>();
    public final Map<TileIdentifierAndVariant, Set<ListenableTask<Void>>> tilesToRequests = new ConcurrentHashMap<TileIdentifierAndVariant, Set<ListenableTask<Void>>>();

    public void register(ListenableTask<Void> future, Set<TileIdentifierAndVariant> tileIdentifiers) {
        // Stores the given set itself; registering the same future again replaces its tile set
        // here.
        requestsToTiles.put(future, tileIdentifiers);
        for (TileIdentifierAndVariant tileIdentifierAndVariant : tileIdentifiers) {
            if (!tilesToRequests.containsKey(tileIdentifierAndVariant)) {
                // Creates each per-tile set on first use, so every set in tilesToRequests holds at
                // least one future.
                tilesToRequests.put(tileIdentifierAndVariant, new HashSet());
            }
            tilesToRequests.get(tileIdentifierAndVariant).add(future);
        }
    }

    public void unregister(ListenableTask<Void> future) {
        // An unknown future returns null here and the call does nothing.
        Set<TileIdentifierAndVariant> identifierAndVariants = requestsToTiles.remove(future);
        if (identifierAndVariants != null) {
            for (TileIdentifierAndVariant identifier : identifierAndVariants) {
                if (tilesToRequests.containsKey(identifier)) {
                    final Set<ListenableTask<Void>> futures = tilesToRequests.get(identifier);
                    if (futures != null) {
                        if (futures.contains(future)) {
                            futures.remove(future);
                        }
                        if (futures.isEmpty()) {
                            tilesToRequests.remove(identifier);
                        }
                    }
                }
            }
        }
    }

    public Set<TileIdentifierAndVariant> getTiles(ListenableTask<Void> future) {
        // Returns null for a future that was never registered or has already been unregistered.
        return requestsToTiles.get(future);
    }

    @Override
    public String toString() {
        return new StringBuilder("FUTURES AND TILES")
                .append(" [").append("requests: ").append(requestsToTiles.size())
                .append(", tiles: ").append(tilesToRequests.size())
                .append("]").toString();
    }
}
