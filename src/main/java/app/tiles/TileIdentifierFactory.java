/*
 * Builds TileIdentifierAndVariant keys that all share one variant flag, either from raw tile codes
 * at a given level or from existing identifiers.
 */
package app.tiles;

import g.a.tf.model.binary.TileIdentifier;
import app.tiles.radial.provider.TileIdConverterSource;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class TileIdentifierFactory implements TileIdConverterSource {
    public Set<TileIdentifierAndVariant> createTileIdentifiers(int[] tileCodes, byte level, boolean simpleVariant) {
        final List<TileIdentifierAndVariant> result = new ArrayList<>(tileCodes.length);
        for (int tileCode : tileCodes) {
            final TileIdentifier tileIdentifier = new TileIdentifier(tileCode, level);
            result.add(new TileIdentifierAndVariant(tileIdentifier, simpleVariant));
        }
        // Duplicate codes collapse into one key, and an empty array yields an empty set.
        return CollectionsKt.toSet(result);
    }

    public LinkedHashSet<TileIdentifierAndVariant> createTileIdentifiers(final LinkedHashSet<TileIdentifier> tileIdentifiers, boolean simpleVariant) {
        // A LinkedHashSet keeps the input's iteration order and drops repeated identifiers.
        final LinkedHashSet<TileIdentifierAndVariant> result = new LinkedHashSet();

        for (final TileIdentifier tileIdentifier : tileIdentifiers) {
            result.add(new TileIdentifierAndVariant(tileIdentifier, simpleVariant));
        }
        return result;
    }

}
