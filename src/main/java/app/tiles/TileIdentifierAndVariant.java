/*
 * Immutable map key that pairs a tile identifier with the simple-variant flag; equality and the
 * precomputed hash both use the two parts.
 */
package app.tiles;

import g.a.tf.model.binary.TileIdentifier;

public class TileIdentifierAndVariant {
    public final TileIdentifier tileIdentifier;
    public final boolean simpleVariant;
    public final int hash;

    public TileIdentifierAndVariant(final TileIdentifier tileIdentifier, boolean simpleVariant) {
        this.tileIdentifier = tileIdentifier;
        this.simpleVariant = simpleVariant;
        final int prime = 31;
        final int start = 17;
        final int tile = start * prime + tileIdentifier.hashCode();
        // Example: a tile hash of 5 gives (17 × 31 + 5) × 31 = 16492, plus 1 for the simple
        // variant, so the two variants of one tile hash differently.
        hash = tile * prime + (simpleVariant ? 1 : 0);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj instanceof TileIdentifierAndVariant) {
            final TileIdentifierAndVariant other = (TileIdentifierAndVariant) obj;
            // A null identifier would already have failed in the constructor's hashCode call, so
            // no null check is needed here.
            return tileIdentifier.equals(other.tileIdentifier) && simpleVariant == other.simpleVariant;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public String toString() {
        return new StringBuilder("tileIdentifier: ").append(tileIdentifier)
                .append(", simpleVariant: ").append(simpleVariant).toString();
    }
}
