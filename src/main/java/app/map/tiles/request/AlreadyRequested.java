package app.map.tiles.request;

import app.tiles.TileIdentifierAndVariant;

import java.util.Set;

/**
 * The tiles already requested at each importance, which TilePlanner leaves out of that
 * importance's next set.
 */
public final class AlreadyRequested {
    public final Set<TileIdentifierAndVariant> highImportance;
    public final Set<TileIdentifierAndVariant> mediumImportance;
    public final Set<TileIdentifierAndVariant> lowImportance;
    public final Set<TileIdentifierAndVariant> lowestImportance;
    public final Set<TileIdentifierAndVariant> cancelImportance;

    public AlreadyRequested(Set<TileIdentifierAndVariant> highImportance,
                            Set<TileIdentifierAndVariant> mediumImportance,
                            Set<TileIdentifierAndVariant> lowImportance,
                            Set<TileIdentifierAndVariant> lowestImportance,
                            Set<TileIdentifierAndVariant> cancelImportance) {
        this.highImportance = highImportance;
        this.mediumImportance = mediumImportance;
        this.lowImportance = lowImportance;
        this.lowestImportance = lowestImportance;
        this.cancelImportance = cancelImportance;
    }
}
